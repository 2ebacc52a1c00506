/*
 * Collects a listener's registration details in six text fields and passes them to an email app as
 * one '#'-separated line of text. onCreate must run first, because it binds the fields that
 * open_mail reads. open_mail checks the required fields, builds the message, opens an app chooser
 * and closes the screen once the chooser starts.
 */
package com.gallabex.activatugenio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class RegistroActivity extends AppCompatActivity {
    /**
     * These six fields stay null until onCreate binds them to the views of activity_registro.
     */
    private EditText editNombre;
    private EditText editEdad;
    private EditText editSexo;
    private EditText editCiudad;
    private EditText editPais;
    private EditText editeMail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);

        editNombre = findViewById(R.id.editNombre);
        editEdad = findViewById(R.id.editEdad);
        editSexo = findViewById(R.id.editSexo);
        editCiudad = findViewById(R.id.editCiudad);
        editPais = findViewById(R.id.editPais);
        editeMail = findViewById(R.id.editeMail);
    }

    //Permite abrir un intent con un correo pre-formateado con lo que el usuario ingrese
    public void open_mail(View view) {
        // All three checks always run, so each missing field shows its own toast, and the flag
        // only decides at the end whether to send. Only name, country and city are required, and
        // text made only of spaces still counts as filled.
        boolean doNotSend = false;
        if (editNombre.getText().toString().length() == 0) {
            CharSequence text = "Indique un nombre o apodo.";
            Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            toast.show();
            doNotSend = true;
        }
        if (editPais.getText().toString().length() == 0) {
            CharSequence text = "¿Desde qué país nos escucha?";
            Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            toast.show();
            doNotSend = true;
        }
        if (editCiudad.getText().toString().length() == 0) {
            CharSequence text = "¿Desde qué ciudad nos escucha?";
            Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            toast.show();
            doNotSend = true;
        }
        if (!doNotSend) {
            String[] TO = {"hola@emisora.example"};
            // CC is an array holding one empty string, not an empty array.
            String[] CC = {""};

            // Fixed prefix, then six fields joined by '#' in this order. The name "Ana" with
            // empty age gives "PEM1100#Ana##...". A '#' typed by the user would shift the fields
            // that follow it.
            String body = "PEM1100#" + editNombre.getText().toString() + "#" + editEdad.getText().toString() + "#" + editSexo.getText().toString() + "#" + editCiudad.getText().toString() + "#" + editPais.getText().toString() + "#" + editeMail.getText().toString();


            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            // setType clears the data URI set on the line above, so apps are matched by the
            // text/plain type alone.
            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_CC, CC);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Registro a Activa tu Genio");
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);

            try {
                // The thank-you toast and finish run as soon as the chooser opens, not after any
                // email is actually sent.
                startActivity(Intent.createChooser(emailIntent, "Enviar email."));
                CharSequence text = "Gracias por registrarte.";
                Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
                toast.show();
                finish();
            } catch (ActivityNotFoundException ex) {
                // Without an app to handle the intent, the screen stays open with its text intact
                // so the user can try again.
                CharSequence text = "Error al enviar datos, inténtalo mas tarde.";
                Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
                toast.show();
            }

        }
    }

    //Cierra la activity
    public void salir(View view) {
        // Closes the screen without sending anything.
        finish();
    }
}

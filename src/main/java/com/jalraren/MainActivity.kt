package com.jalraren

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import app.ui.agent.ChatUiContent

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Assumes the application class is JalraRenApp; any other Application type throws
        // ClassCastException here.
        val container = (applicationContext as JalraRenApp).container
        setContent {
            // Every screen shares the one app-wide container rather than building its own.
            // ChatUiContent is the app root (id 3), a composable lambda object written in Java.
            ChatUiContent(container, 3).invoke(currentComposer, 0)
        }
    }
}

/*
 * Turns the Java-friendly arguments into one material3 AlertDialog call. Null objects fall back to
 * the defaults the parameters declare, packed longs become Colors, and the Float elevation becomes
 * Dp.
 */
@file:JvmName("AlertDialogs")

package material3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/**
 * Facade for Java callers of material3 AlertDialog (JVM name AlertDialog-Oix01E0). Colours travel as
 * packed longs and the tonal elevation in dp; the Java call keeps its argument list and masks.
 */
@Composable
fun alertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier? = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: Shape? = AlertDialogDefaults.shape,
    containerColor: Long = AlertDialogDefaults.containerColor.value.toLong(),
    iconContentColor: Long = AlertDialogDefaults.iconContentColor.value.toLong(),
    titleContentColor: Long = AlertDialogDefaults.titleContentColor.value.toLong(),
    textContentColor: Long = AlertDialogDefaults.textContentColor.value.toLong(),
    tonalElevation: Float = AlertDialogDefaults.TonalElevation.value,
    properties: DialogProperties? = DialogProperties(),
) {
    // Java can pass null even for parameters with defaults, so each Elvis restores the declared
    // default, with a null properties becoming a fresh DialogProperties(). Colours survive the
    // round trip: value is the colour's ULong, toLong keeps its 64 bits, and toULong restores
    // them.
    AlertDialog(onDismissRequest, confirmButton, modifier ?: Modifier, dismissButton, icon, title, text,
        shape ?: AlertDialogDefaults.shape, Color(containerColor.toULong()), Color(iconContentColor.toULong()),
        Color(titleContentColor.toULong()), Color(textContentColor.toULong()), tonalElevation.dp,
        properties ?: DialogProperties())
}

/*
 * Span that paints its characters through a Compose ShaderBrush at a fixed alpha. The shader is a
 * derivedStateOf value over snapshot state such as colorState. It is recomputed only when the
 * state it reads changes, and updateDrawState reads its current value.
 */
package spans;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.compose.ui.text.platform.AndroidTextPaint_androidKt;

import androidx.compose.ui.graphics.ShaderBrush;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {
    public final MutableState colorState;
    public final float alpha;
    public final ShaderBrush brush;
    public final State shader;

    public ShaderSpan(ShaderBrush brush, float f) {
        this.brush = brush;
        this.alpha = f;
        // With structural equality, writing a value equal to the current one counts as no change.
        // So it does not force the derived shader to recompute.
        this.colorState = SnapshotStateKt.mutableStateOf(Sizes.box(9205357640488583168L), SnapshotStateKt.structuralEqualityPolicy());
        this.shader = SnapshotStateKt.derivedStateOf(new IndexStateMachine(this, 10));
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        AndroidTextPaint_androidKt.setAlpha(textPaint, this.alpha);
        // Reading the derived state returns the cached shader unless a state it depends on has
        // changed since the last read.
        textPaint.setShader((Shader) this.shader.getValue());
    }
}

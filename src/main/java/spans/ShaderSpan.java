package spans;

import A.IndexStateMachine;

import H.EmptyMarker;
import H.GitHubApi;
import H.SnapshotMutableState;
import H.SnapshotStates;

import J0.TextPaintExtensions;

import Z.Size;

import graphics.Brush;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Text span that paints with a brush shader at a fixed alpha.
 */
public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {
    public final SnapshotMutableState colorState;
    public final float alpha;
    public final Brush brush;
    public final GitHubApi shader;

    public ShaderSpan(Brush brush, float f) {
        this.brush = brush;
        this.alpha = f;
        // Size kept as snapshot state so the derived shader below is recomputed when it changes.
        this.colorState = SnapshotStates.mutableStateOf(new Size(9205357640488583168L), EmptyMarker.defaultPolicy);
        this.shader = SnapshotStates.derivedStateOf(new IndexStateMachine(this, 10));
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        TextPaintExtensions.setAlpha(textPaint, this.alpha);
        // The shader is read on every draw, so a size change shows on the next redraw.
        textPaint.setShader((Shader) this.shader.getValue());
    }
}

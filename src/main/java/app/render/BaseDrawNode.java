/*
 * Abstract Compose modifier node that turns press interactions into drawn effects. dispatchEffect
 * sends a Press to drawContent, and a Release or Cancel to applyEffect with the original press.
 * onRemeasured records the measured size in timestamp and computes fraction, then replays
 * interactions queued before measurement. draw paints in a fixed order, and onAttach starts
 * OnAttachCoroutine in the node's scope.
 */
package app.render;

import androidx.collection.MutableObjectList;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.LayoutAwareModifierNode;
import androidx.compose.ui.unit.Density;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class BaseDrawNode extends Modifier.Node implements CompositionLocalConsumerModifierNode, DrawModifierNode, LayoutAwareModifierNode {
    public final ColorProducer drawParams;
    public final Function0<RippleAlpha> density;
    public final float fixedFraction;
    /**
     * Set only in onRemeasured, so it stays 0 until the first measurement.
     */
    public float fraction;
    public boolean hasMeasured;
    public GitHubApi overlay;
    public final InteractionSource layoutNode;
    /**
     * Holds PressInteraction objects; onRemeasured dispatches and then empties them.
     */
    public final MutableObjectList pendingEffects;
    public final boolean shouldClip;
    /**
     * Holds the measured size packed by SizeKt.Size into a long, not a time; it is 0L until the
     * first measurement.
     */
    public long timestamp;

    public BaseDrawNode(InteractionSource layoutNode, boolean shouldClip, float fixedFraction, ColorProducer drawParams, Function0<RippleAlpha> density) {
        this.layoutNode = layoutNode;
        this.shouldClip = shouldClip;
        this.fixedFraction = fixedFraction;
        this.drawParams = drawParams;
        this.density = density;
        this.timestamp = 0L;
        this.pendingEffects = new MutableObjectList();
    }

    /**
     * Any other interaction type is ignored.
     */
    public final void dispatchEffect(PressInteraction interaction) {
        if (interaction instanceof PressInteraction.Press) {
            drawContent((PressInteraction.Press) interaction, this.timestamp, this.fraction);
        } else if (interaction instanceof PressInteraction.Release) {
            applyEffect(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            applyEffect(((PressInteraction.Cancel) interaction).getPress());
        }
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void draw(ContentDrawScope c) {
        // Content is drawn first, then the overlay if one is set, then drawBackdrop, so the
        // backdrop is painted over both.
        c.drawContent();
        GitHubApi overlay = this.overlay;
        if (overlay != null) {
            overlay.draw(c, this.fraction, this.drawParams);
        }
        drawBackdrop(c);
    }

    public abstract void drawBackdrop(DrawScope c);

    public abstract void drawContent(PressInteraction.Press interaction, long j, float f);

    public abstract void applyEffect(PressInteraction.Press interaction);

    @Override
    public final void onAttach() {
        // Compose cancels the node's coroutine scope when the node detaches.
        BuildersKt.launch(getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnAttachCoroutine(this, null));
    }

    public final void onRemeasured(long j) {
        this.hasMeasured = true;
        Density localDensity = DelegatableNodeKt.requireDensity(this);
        // Width sits in the high 32 bits and height in the low 32 bits, so width 200 and height 80
        // become a Size of 200f by 80f.
        this.timestamp = SizeKt.Size((float) (int) (j >> 32), (float) (int) j);
        float f = this.fixedFraction;
        // A NaN fixedFraction means fraction is derived from density, shouldClip and size;
        // otherwise it is scaled by density, so 10 at density 2.5 gives 25.
        if (Float.isNaN(f)) {
            this.fraction = ApiResponse.computeFraction(localDensity, this.shouldClip, this.timestamp);
        } else {
            this.fraction = f * localDensity.getDensity();
        }
        // Replay the effects that arrived before the first measurement.
        MutableObjectList effects = this.pendingEffects;
        Object[] items = effects.content;
        int count = effects._size;
        // Runs after timestamp and fraction are set, because dispatchEffect passes both to
        // drawContent.
        for (int index = 0; index < count; index++) {
            dispatchEffect((PressInteraction) items[index]);
        }
        // Nulls the used slots so replayed interactions are not kept alive, then resets the size
        // directly.
        ArraysKt.fill(this.pendingEffects.content, null, 0, this.pendingEffects._size);
        this.pendingEffects._size = 0;
    }
}

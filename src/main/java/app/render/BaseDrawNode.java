package app.render;

/**
 * Effects that arrive before the first measurement are queued in pendingEffects and replayed by s
 * once timestamp and fraction are known.
 */
public abstract class BaseDrawNode extends T.n_2 implements s0.i_2, s0.l_2, s0.s_2 {
    public final E.E_2 drawParams;
    public final E.F_2 density;
    public final float fixedFraction;
    public float fraction;
    public boolean hasMeasured;
    public GitHubApi overlay;
    public final p.j_2 layoutNode;
    public final i.w_2 pendingEffects;
    public final boolean shouldClip;
    public long timestamp;

    public BaseDrawNode(p.j_2 layoutNode, boolean shouldClip, float fixedFraction, E.E_2 drawParams, E.F_2 density) {
        this.layoutNode = layoutNode;
        this.shouldClip = shouldClip;
        this.fixedFraction = fixedFraction;
        this.drawParams = drawParams;
        this.density = density;
        this.timestamp = 0L;
        this.pendingEffects = new i.w_2();
    }

    /**
     * Interactions of the first kind are drawn with the current timestamp and fraction; the other
     * two kinds hand their payload to applyEffect; any other interaction is ignored.
     */
    public final void dispatchEffect(p.n_2 interaction) {
        if (interaction instanceof p.l_2) {
            drawContent((p.l_2) interaction, this.timestamp, this.fraction);
        } else if (interaction instanceof p.m_2) {
            applyEffect(((p.m_2) interaction).a);
        } else if (interaction instanceof p.k_2) {
            applyEffect(((p.k_2) interaction).a);
        }
    }

    @Override
    public final boolean s0() {
        return false;
    }

    /**
     * Draws the default content first, then the overlay if one is set, then the backdrop, so the
     * backdrop lands on top.
     */
    @Override
    public final void b(s0.C c) {
        c.b();
        GitHubApi overlay = this.overlay;
        if (overlay != null) {
            overlay.draw(c, this.fraction, this.drawParams.a());
        }
        drawBackdrop(c);
    }

    public abstract void drawBackdrop(s0.C c);

    public abstract void drawContent(p.l_2 interaction, long j, float f);

    public abstract void applyEffect(p.l_2 interaction);

    @Override
    public final void v0() {
        F2.A_2.q(r0(), null, null, new OnAttachCoroutine(this, null), 3);
    }

    /**
     * Sets timestamp before computing fraction, because the NaN path reads it.
     */
    @Override
    public final void s(long j) {
        this.hasMeasured = true;
        N0.b_2 localDensity = m1.i_2.D(this).u;
        this.timestamp = k0.c_2.U(j);
        float f = this.fixedFraction;
        // A NaN fixedFraction means no fixed value, so the fraction is derived from the density,
        // shouldClip and the new timestamp.
        if (Float.isNaN(f)) {
            this.fraction = ApiResponse.computeFraction(localDensity, this.shouldClip, this.timestamp);
        } else {
            this.fraction = localDensity.y(f);
        }
        // Replay the effects that arrived before the first measurement.
        i.w_2 effects = this.pendingEffects;
        Object[] items = effects.a;
        int count = effects.b;
        for (int index = 0; index < count; index++) {
            dispatchEffect((p.n_2) items[index]);
        }
        // Clears the queued slots and then resets the count, so replayed effects are neither held
        // nor dispatched again.
        l2.k_2.V0(this.pendingEffects.a, 0, this.pendingEffects.b);
        this.pendingEffects.b = 0;
    }
}

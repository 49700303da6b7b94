package input;

import B0.H_2;
import B0.J_2;

import graphics.I_2;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Builds a CursorAnchorInfo from the last text field value, offset mapping, layout and bounds,
 * then sends it to the input method manager. The builder and both matrices are fields reused on
 * every call.
 */
public final class CursorAnchorInfoUpdater
{
	public final u_2 host;
	public final Object lock;
	public final CursorAnchorInfo.Builder infoBuilder;
	public boolean updatePending;
	public boolean isPendingInit;
	public final c_2 textInputModel;
	public H0.z_2 textFieldValue;
	public H0.s_2 offsetMapping;
	public H_2 textLayoutResult;
	public Z.d_2 textBounds;
	public Z.d_2 editorBounds;
	public boolean showInsertionMarker;
	public boolean showComposingBounds;
	public boolean includeEditorBounds;
	public boolean includeVisibleLines;
	public final float[] transformMatrix;
	public final Matrix matrix;

	/**
	 * Does nothing unless the input method manager is active for the view and all five inputs are
	 * set. updatePending is cleared only after a send.
	 */
	public final void updateCursorAnchorInfo() {
		u_2 host = this.host;
		InputMethodManager manager = host.s();
		View view = (View) host.e;
		if (manager.isActive(view) && this.textFieldValue != null && this.offsetMapping != null && this.textLayoutResult != null
				&& this.textBounds != null && this.editorBounds != null) {
			float[] transform = this.transformMatrix;
			graphics.C.d(transform);
			q0.p_2 coordinates = (q0.p_2) textInputModel.l.t.getValue();
			if (coordinates != null) {
				// Coordinates are applied only when I() holds. Otherwise the transform keeps the
				// value set just above.
				if (!coordinates.I()) {
					coordinates = null;
				}
				if (coordinates != null) {
					coordinates.M(transform);
				}
			}
			Z.d_2 editorBoundsForX = this.editorBounds;
			w2.o_2.b(editorBoundsForX);
			float translateX = -editorBoundsForX.a;
			Z.d_2 editorBoundsForY = this.editorBounds;
			w2.o_2.b(editorBoundsForY);
			// The shift uses the negated editor bounds origin. For example, bounds starting at
			// (10, 40) move every point by (-10, -40).
			graphics.C.h(transform, translateX, -editorBoundsForY.b, 0.0F);
			Matrix matrix = this.matrix;
			I_2.w(matrix, transform);
			H0.z_2 textFieldValue = this.textFieldValue;
			w2.o_2.b(textFieldValue);
			H0.s_2 offsetMapping = this.offsetMapping;
			w2.o_2.b(offsetMapping);
			H_2 textLayoutResult = this.textLayoutResult;
			w2.o_2.b(textLayoutResult);
			Z.d_2 textBounds = this.textBounds;
			w2.o_2.b(textBounds);
			Z.d_2 editorBounds = this.editorBounds;
			w2.o_2.b(editorBounds);
			boolean insertionMarker = this.showInsertionMarker;
			boolean composingBounds = showComposingBounds;
			boolean editorBoundsEnabled = includeEditorBounds;
			boolean visibleLines = this.includeVisibleLines;
			CursorAnchorInfo.Builder builder = infoBuilder;
			// The builder is shared, so reset() is required to drop bounds added by the previous
			// call.
			builder.reset();
			builder.setMatrix(matrix);
			long selection = textFieldValue.b;
			int selectionStart = J_2.e(selection);
			builder.setSelectionRange(selectionStart, J_2.d(selection));
			M0.h_2 rtl = M0.h_2.Rtl;
			// flag bits: 1 = visible region, 2 = invisible region, 4 = right-to-left
			if (insertionMarker && selectionStart >= 0) {
				int transformedStart = offsetMapping.g(selectionStart);
				Z.d_2 cursor = textLayoutResult.c(transformedStart);
				// The layout width comes from the high 32 bits of the packed size. The cursor x is
				// clamped to [0, width], so a caret past the last glyph still lands inside the
				// layout.
				float width = (int) (textLayoutResult.c >> 32);
				float x = m1.p_2.o(cursor.a, 0.0F, width);
				boolean topVisible = m1.c_2.i(textBounds, x, cursor.b);
				boolean bottomVisible = m1.c_2.i(textBounds, x, cursor.d);
				int isRtl = textLayoutResult.a(transformedStart) == rtl ? 1 : 0;
				int flags;
				// Bit 1 means some end is visible and bit 2 means some end is hidden. Both ends
				// visible gives 1, neither gives 2, and exactly one gives 3.
				if (!topVisible && !bottomVisible) {
					flags = 0;
				} else {
					flags = 1;
				}
				if (!topVisible || !bottomVisible) {
					flags |= 2;
				}
				int markerFlags = isRtl != 0 ? flags | 4 : flags;
				float top = cursor.b;
				float bottom = cursor.d;
				builder.setInsertionMarkerLocation(x, top, bottom, bottom, markerFlags);
			}
			if (composingBounds) {
				int composingEnd = -1;
				J_2 composition = textFieldValue.c;
				int offset;
				if (composition != null) {
					offset = J_2.e(composition.a);
				} else {
					offset = -1;
				}
				if (composition != null) {
					composingEnd = J_2.d(composition.a);
				}
				// A missing composition gives -1 and is skipped, and so is an empty one where
				// start equals end.
				if (offset >= 0 && offset < composingEnd) {
					builder.setComposingText(offset, textFieldValue.a.d.subSequence(offset, composingEnd));
					int transformedStart = offsetMapping.g(offset);
					int transformedEnd = offsetMapping.g(composingEnd);
					// Four floats per character: left, top, right, bottom. A transformed range of
					// 3..6 needs 12 floats.
					float[] characterBounds = new float[(transformedEnd - transformedStart) * 4];
					long range = C2.q_2.c(transformedStart, transformedEnd);
					textLayoutResult.b.a(characterBounds, range);
					for (; offset < composingEnd; offset++) {
						int transformedOffset = offsetMapping.g(offset);
						// Indexes are relative to transformedStart. Every offset in the composing
						// range must map inside [transformedStart, transformedEnd), or this reads
						// out of bounds.
						int index = (transformedOffset - transformedStart) * 4;
						float left = characterBounds[index];
						float top = characterBounds[index + 1];
						float right = characterBounds[index + 2];
						float bottom = characterBounds[index + 3];
						int flags;
						// Bit 1 is set when the character's rectangle overlaps textBounds with
						// positive area. Bit 2 is set when either corner falls outside it.
						if (!(textBounds.c <= left) && !(right <= textBounds.a) && !(textBounds.d <= top) && !(bottom <= textBounds.b)) {
							flags = 1;
						} else {
							flags = 0;
						}
						if (!m1.c_2.i(textBounds, left, top) || !m1.c_2.i(textBounds, right, bottom)) {
							flags |= 2;
						}
						if (textLayoutResult.a(transformedOffset) == rtl) {
							flags |= 4;
						}
						builder.addCharacterBounds(offset, left, top, right, bottom, flags);
					}
				}
			}
			int sdk = Build.VERSION.SDK_INT;
			// Editor bounds need API 33 and visible line bounds need API 34. On older releases
			// these calls are skipped.
			if (sdk >= 33 && editorBoundsEnabled) {
				j_2.a(builder, editorBounds);
			}
			if (sdk >= 34 && visibleLines) {
				k_2.a(builder, textLayoutResult, textBounds);
			}
			CursorAnchorInfo info = builder.build();
			host.s().updateCursorAnchorInfo(view, info);
			this.updatePending = false;
		}
	}

	public CursorAnchorInfoUpdater(c_2 textInputModel, u_2 host) {
		this.textInputModel = textInputModel;
		this.host = host;
		this.lock = new Object();
		this.infoBuilder = new CursorAnchorInfo.Builder();
		this.transformMatrix = graphics.C.a();
		this.matrix = new Matrix();
	}
}

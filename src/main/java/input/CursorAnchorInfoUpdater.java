/*
 * Builds a CursorAnchorInfo from cached text field state and sends it to the input method manager
 * for the host view. updateCursorAnchorInfo does nothing unless the manager is active for that
 * view and the value, offset mapping, layout, text bounds and editor bounds are all set. It then
 * builds a transform into editor-relative screen coordinates and adds the selection. Depending on
 * the include flags, it also adds an insertion marker, per-character composing bounds, and on
 * newer API levels editor bounds and visible line bounds. One builder, float array and Matrix are
 * reused and overwritten on every call.
 */
package input;

import androidx.compose.foundation.text.input.internal.CursorAnchorInfoApi33Helper;
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoApi34Helper;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import editing.TextFieldValue;
import editing.TextRange;

import graphics.MatrixOps;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorInfoUpdater
{
	/**
	 * Supplies both the InputMethodManager and the View that updates are reported for.
	 */
	public final InputMethodManagerImpl host;
	public final Object lock;
	public final CursorAnchorInfo.Builder infoBuilder;
	/**
	 * Cleared only when an update is actually sent; when the guard fails it keeps its previous
	 * value.
	 */
	public boolean updatePending;
	public boolean isPendingInit;
	public final LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode textInputModel;
	public TextFieldValue textFieldValue;
	public OffsetMapping offsetMapping;
	public TextLayoutResult textLayoutResult;
	public Rect textBounds;
	public Rect editorBounds;
	public boolean showInsertionMarker;
	public boolean showComposingBounds;
	public boolean includeEditorBounds;
	public boolean includeVisibleLines;
	/**
	 * Overwritten on every update, then copied into matrix.
	 */
	public final float[] transformMatrix;
	public final Matrix matrix;

	public final void updateCursorAnchorInfo() {
		InputMethodManagerImpl host = this.host;
		InputMethodManager manager = host.getImm();
		View view = (View) host.view;
		// All five cached inputs must be set. If any is missing, nothing is built or sent.
		if (manager.isActive(view) && this.textFieldValue != null && this.offsetMapping != null && this.textLayoutResult != null
				&& this.textBounds != null && this.editorBounds != null) {
			float[] transform = this.transformMatrix;
			MatrixOps.reset(transform);
			LayoutCoordinates coordinates = (LayoutCoordinates) textInputModel.getLayoutCoordinates();
			if (coordinates != null) {
				// Coordinates are applied only when isAttached() holds. Otherwise the transform keeps the
				// value set just above.
				if (!coordinates.isAttached()) {
					coordinates = null;
				}
				if (coordinates != null) {
					TextLayoutOps.transformToScreen(coordinates, transform);
				}
			}
			Rect editorBoundsForX = this.editorBounds;
			Intrinsics.checkNotNull(editorBoundsForX);
			// Shifts by the negated top-left of editorBounds. An editor at left 40, top 120 gives
			// translate(-40, -120).
			float translateX = -editorBoundsForX.getLeft();
			Rect editorBoundsForY = this.editorBounds;
			Intrinsics.checkNotNull(editorBoundsForY);
			MatrixOps.translate(transform, translateX, -editorBoundsForY.getTop(), 0.0F);
			Matrix matrix = this.matrix;
			MatrixOps.setFrom(matrix, transform);
			TextFieldValue textFieldValue = this.textFieldValue;
			Intrinsics.checkNotNull(textFieldValue);
			OffsetMapping offsetMapping = this.offsetMapping;
			Intrinsics.checkNotNull(offsetMapping);
			TextLayoutResult textLayoutResult = this.textLayoutResult;
			Intrinsics.checkNotNull(textLayoutResult);
			Rect textBounds = this.textBounds;
			Intrinsics.checkNotNull(textBounds);
			Rect editorBounds = this.editorBounds;
			Intrinsics.checkNotNull(editorBounds);
			boolean insertionMarker = this.showInsertionMarker;
			boolean composingBounds = showComposingBounds;
			boolean editorBoundsEnabled = includeEditorBounds;
			boolean visibleLines = this.includeVisibleLines;
			CursorAnchorInfo.Builder builder = infoBuilder;
			builder.reset();
			builder.setMatrix(matrix);
			long selection = textFieldValue.selection;
			// The selection's minimum and maximum are used, so a backward selection such as 8 to 3
			// is reported as 3 to 8.
			int selectionStart = TextRange.min(selection);
			builder.setSelectionRange(selectionStart, TextRange.max(selection));
			ResolvedTextDirection rtl = ResolvedTextDirection.Rtl;
			// flag bits: 1 = visible region, 2 = invisible region, 4 = right-to-left
			if (insertionMarker && selectionStart >= 0) {
				int transformedStart = offsetMapping.originalToTransformed(selectionStart);
				Rect cursor = textLayoutResult.getCursorRect(transformedStart);
				// The layout width comes from the upper 32 bits of the packed size. The cursor x
				// is clamped into 0 to width, so a cursor left of 305 in a 300-wide layout reports
				// x = 300.
				float width = (int) (TextLayoutOps.size(textLayoutResult) >> 32);
				float x = RangesKt.coerceIn(cursor.getLeft(), 0.0F, width);
				boolean topVisible = containsInclusive(textBounds, x, cursor.getTop());
				boolean bottomVisible = containsInclusive(textBounds, x, cursor.getBottom());
				int isRtl = textLayoutResult.getBidiRunDirection(transformedStart) == rtl ? 1 : 0;
				int flags;
				// With the top visible and the bottom clipped, flags become 1 | 2 = 3. With both
				// clipped they become 2, and with both visible they become 1. Right-to-left text
				// then adds 4.
				if (!topVisible && !bottomVisible) {
					flags = 0;
				} else {
					flags = 1;
				}
				if (!topVisible || !bottomVisible) {
					flags |= 2;
				}
				int markerFlags = isRtl != 0 ? flags | 4 : flags;
				float top = cursor.getTop();
				float bottom = cursor.getBottom();
				// The cursor bottom is passed as both the text baseline and the bottom.
				builder.setInsertionMarkerLocation(x, top, bottom, bottom, markerFlags);
			}
			if (composingBounds) {
				int composingEnd = -1;
				TextRange composition = textFieldValue.composition;
				int offset;
				if (composition != null) {
					offset = TextRange.min(composition.packedValue);
				} else {
					offset = -1;
				}
				if (composition != null) {
					composingEnd = TextRange.max(composition.packedValue);
				}
				// An absent composition leaves offset at -1, and an empty one has start equal to
				// end, so neither case reports composing text.
				if (offset >= 0 && offset < composingEnd) {
					builder.setComposingText(offset, textFieldValue.text.getText().subSequence(offset, composingEnd));
					int transformedStart = offsetMapping.originalToTransformed(offset);
					int transformedEnd = offsetMapping.originalToTransformed(composingEnd);
					// Holds four floats per transformed character, in the order left, top, right,
					// bottom.
					float[] characterBounds = new float[(transformedEnd - transformedStart) * 4];
					long range = TextRangeKt.TextRange(transformedStart, transformedEnd);
					TextLayoutOps.fillBoundingBoxes(textLayoutResult, characterBounds, range);
					for (; offset < composingEnd; offset++) {
						int transformedOffset = offsetMapping.originalToTransformed(offset);
						// The index is measured from transformedStart. With transformedStart 10
						// and transformedOffset 12, the bounds start at index 8.
						int index = (transformedOffset - transformedStart) * 4;
						float left = characterBounds[index];
						float top = characterBounds[index + 1];
						float right = characterBounds[index + 2];
						float bottom = characterBounds[index + 3];
						int flags;
						// Strict comparisons mean a character that only touches an edge of
						// textBounds does not count as visible.
						if (!(textBounds.getRight() <= left) && !(right <= textBounds.getLeft()) && !(textBounds.getBottom() <= top) && !(bottom <= textBounds.getTop())) {
							flags = 1;
						} else {
							flags = 0;
						}
						// Marks the character as partly outside when either corner, checked with
						// edges included, lies outside textBounds.
						if (!containsInclusive(textBounds, left, top) || !containsInclusive(textBounds, right, bottom)) {
							flags |= 2;
						}
						if (textLayoutResult.getBidiRunDirection(transformedOffset) == rtl) {
							flags |= 4;
						}
						builder.addCharacterBounds(offset, left, top, right, bottom, flags);
					}
				}
			}
			int sdk = Build.VERSION.SDK_INT;
			// Both the API level and the matching include flag must hold for the extra data to be
			// added.
			if (sdk >= 33 && editorBoundsEnabled) {
				CursorAnchorInfoApi33Helper.setEditorBoundsInfo(builder, editorBounds);
			}
			if (sdk >= 34 && visibleLines) {
				CursorAnchorInfoApi34Helper.addVisibleLineBounds(builder, textLayoutResult, textBounds);
			}
			CursorAnchorInfo info = builder.build();
			host.getImm().updateCursorAnchorInfo(view, info);
			this.updatePending = false;
		}
	}

	public CursorAnchorInfoUpdater(LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode textInputModel, InputMethodManagerImpl host) {
		this.textInputModel = textInputModel;
		this.host = host;
		this.lock = new Object();
		this.infoBuilder = new CursorAnchorInfo.Builder();
		this.transformMatrix = MatrixOps.create();
		this.matrix = new Matrix();
	}

	/** Whether (x, y) lies in the rectangle, edges included. */
	private static boolean containsInclusive(Rect rect, float x, float y) {
		return rect.getLeft() <= x && x <= rect.getRight() && rect.getTop() <= y && y <= rect.getBottom();
	}
}

/*
 * A one-shot coroutine body that acts only while a writing flag reads true. It releases the focus
 * handle, calls a() on a controller that may be null, and rewrites the text field value so the
 * cursor sits after the last character. Like the other effect bodies, create builds a fresh
 * instance holding the same captured state objects, and invoke runs it at once without suspending.
 * When the flag is false, nothing changes.
 */
package app.ratingbar;

import androidx.compose.ui.platform.c4_2;

import com.google.android.gms.internal.ads.re0;

import coroutines.Continuation;

import coroutinesinternal.DebugMetadata;
import coroutinesinternal.SuspendLambda;

import focus.FocusHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ranges.SerializerLookup;

import state.MutableState;
import state.State;

import textinput.InputValue;

@DebugMetadata(c = "com.example.app.compose.item.review.ReviewWriteSectionKt$ReviewWriteSection$2$2$1", f = "ReviewWriteSection.kt", l = { }, m = "invokeSuspend")
public final class ReviewWriteSelectAllEffect extends SuspendLambda implements Function2 {
    public final MutableState<FocusHandle> $reviewState;
    public final c4_2 $focusController;
    public final State<Boolean> $isWriting$delegate;
    public final MutableState<InputValue> $textFieldValue;
    
    public ReviewWriteSelectAllEffect(final MutableState<FocusHandle> $reviewState, final c4_2 $focusController, final State<Boolean> $isWriting$delegate, final MutableState<InputValue> $textFieldValue, final Continuation<? super ReviewWriteSelectAllEffect> $completion) {
        super(2, (Continuation) $completion);
        this.$reviewState = $reviewState;
        this.$focusController = $focusController;
        this.$isWriting$delegate = $isWriting$delegate;
        this.$textFieldValue = $textFieldValue;
    }
    
    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new ReviewWriteSelectAllEffect(this.$reviewState, this.$focusController, this.$isWriting$delegate, this.$textFieldValue, (Continuation) $completion);
    }
    
    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return ((ReviewWriteSelectAllEffect) (Object) this.create(o, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        re0.I(o);
        // The flag is read from its state on each run, so a launch made after it turns false
        // leaves focus and text alone.
        if ((boolean) this.$isWriting$delegate.getValue()) {
            ((FocusHandle) this.$reviewState.getValue()).release();
            // A null controller skips only this call; the release above and the text update below
            // still happen.
            final c4_2 $focusController = this.$focusController;
            if ($focusController != null) {
                $focusController.a();
            }
            final Object companion = InputValue.Companion;
            final MutableState<InputValue> $textFieldValue = this.$textFieldValue;
            // Text and length are both read from the current value before the new one is set, so
            // the replacement keeps exactly the same text.
            final String text = ((InputValue) $textFieldValue.getValue()).annotated.text;
            final int length = ((InputValue) this.$textFieldValue.getValue()).annotated.text.length();
            // Collapsed selection at the end of the text
            final long selection = SerializerLookup.range(length, length);
            // Setting the state replaces the whole value, so the text is kept but any earlier
            // selection is discarded.
            $textFieldValue.setValue(new InputValue(text, selection, 4));
        }
        return Unit.INSTANCE;
    }
}

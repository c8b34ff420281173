package com.music.per;

/**
 * Helpers that start coroutines and resume them through their interceptor.
 */
public final class CoroutineUtils {

    /**
     * Starts a coroutine with a receiver; when bit 4 of {@code mask} is set no cancellation handler is passed.
     */
    public static void startCoroutineCancellable$default(Function2 block, Object receiver,
                                          Continuation completion, Function1 onCancellation,
                                          int mask, Object unused) {

        // Bit 4 of mask decides whether onCancellation is passed on. The other bits and the last
        // argument are ignored.
        startCoroutineCancellable(block, receiver,
                completion,
                (mask & 4) != 0 ? null : onCancellation);
    }

    /**
     * Starts coroutine with receiver type [R] and result type [T] and with an
     * additional completion handler to be invoked if the coroutine is completed as cancelled.
     */
    public static <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        // Creating, intercepting and first dispatch all happen inside the try. A failure in any of
        // them is reported to completion as a failed Result instead of being thrown to the caller.
        try {
            Continuation cont = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUninterceptedWithReceiver(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            // Resuming with Unit starts the body. onCancellation is handed along for the case
            // where the coroutine ends as cancelled.
            DispatchedContinuations.resumeCancellableWith(cont, Result.constructor_impl(Unit.INSTANCE), onCancellation);
        } catch (Throwable e) {
            Result.Companion companion2 = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
        }
    }

    /**
     * Starts a receiver-less coroutine through its interceptor. No cancellation handler is
     * supplied, and a failure while starting goes to completion.
     */
    public static <T> void startCoroutine(Function1<? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
        try {
            Continuation cont = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, completion));

            Result.Companion companion = Result.Companion;
            DispatchedContinuations.resumeCancellableWith$default(cont, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            Result.Companion companion2 = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
        }
    }

    /**
     * Resumes an already created continuation through its interceptor. Any failure while starting
     * is reported to completion, not to cont.
     */
    public static void startCoroutineIntercepted(Continuation<? super Unit> cont, Continuation<?> completion) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(cont);

            Result.Companion companion = Result.Companion;
            DispatchedContinuations.resumeCancellableWith$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            Result.Companion companion2 = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
        }

    }
}

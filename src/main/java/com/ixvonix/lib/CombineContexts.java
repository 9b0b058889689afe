package com.ixvonix.lib;

/**
 * Fold step for plusContexts: acc is what has been built so far, element is the one being added.
 */
public final class CombineContexts extends Lambda implements Function2 {
    public static final CombineContexts INSTANCE = new CombineContexts();

    public CombineContexts() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext2 acc = (CoroutineContext2) obj;
        CoroutineContext2.Element element = (CoroutineContext2.Element) obj2;
        KotlinIntrinsics.checkNotNullParameter(acc, "acc");
        KotlinIntrinsics.checkNotNullParameter(element, "element");
        // Drops any element with the same key, so the new one replaces it.
        CoroutineContext2 minusKey = acc.minusKey(element.getKey());
        if (minusKey == EmptyContext.INSTANCE) {
            return element;
        }
        int i = ContinuationInterceptorElement.KEY_ID;
        // The interceptor is taken out and rewrapped outermost. Example: acc {A, I}, element B
        // gives JoinedContext(I, JoinedContext(B, A)).
        ContinuationInterceptorElement interceptor = minusKey.get(ContinuationInterceptorElement.InterceptorKey.INSTANCE);
        if (interceptor == null) {
            return new JoinedContext(element, minusKey);
        }
        CoroutineContext2 remaining = minusKey.minusKey(ContinuationInterceptorElement.InterceptorKey.INSTANCE);
        if (remaining == EmptyContext.INSTANCE) {
            return new JoinedContext(interceptor, element);
        }
        return new JoinedContext(interceptor, new JoinedContext(element, remaining));
    }
}

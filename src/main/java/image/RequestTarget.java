/*
 * Keeps the view target given at construction in a final field and declares no other members.
 */
package image;

import ef.Intrinsics;

import java.util.UUID;

import l2.ViewTarget;

// Wraps [target] providing a [Disposable] implementation.
public final class RequestTarget implements Disposable{
    private final ViewTarget<?> target;

    public RequestTarget(UUID requestId, ViewTarget<?> target) {
        this.target = target;
        Intrinsics.e(target, "target");
    }

}

package com.ixvonix.lib

/** The refresh coroutine's body: the owner refreshes its tasks. */
class PaintingTaskRefreshCoroutine(private val owner: CoroutineOwner) {
    /**
     * Suspends as long as the owner's refresh does; its exceptions reach the caller.
     */
    suspend operator fun invoke() {
        owner.refresh()
    }
}

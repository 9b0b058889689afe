/*
 * Holds a card list as a state flow that starts as an empty CardList and is filled in the
 * background by a single request made when the object is first used.
 */
package com.ixvonix.lib

import com.norsalix.art.model.CardList
import com.norsalix.art.request.RequestManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object CardRepository {
    @JvmField
    val cardsState = MutableStateFlow(CardList())
    /**
     * This is the same instance as cardsState under a second name, so both see every update.
     */
    @JvmField
    val cardsFlow = cardsState

    private class CardExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e("CardRepository", "CardRepository.onFailure", exception)
        }
    }

    init {
        val scope = CoroutineScope(CardExceptionHandler())

        scope.launch {
            val result = withContext(Dispatchers.IO) {
                // execute() blocks, so it runs on the IO dispatcher, and any exception it throws
                // is only logged by CardExceptionHandler.
                RequestManager.getApiService().getCardsByCateKey("_635krf5yX").execute()
            } ?: return@launch

            // A missing body or missing data leaves the initial empty CardList in place.
            val cards = result.body()?.data ?: return@launch
            cardsState.value = cards
        }
    }
}

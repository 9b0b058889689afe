package com.norsalix.art.request

import com.ixvonix.lib.Analytics
import com.norsalix.art.model.CardList
import org.json.JSONObject
import java.io.FileNotFoundException

/** The app's content requests. No server is named, so each is answered from the catalogue in assets. */
object RequestManager {
    @JvmStatic
    fun getApiService(): ApiService = ApiService

    /** A request that runs when executed. */
    fun interface Call<T> {
        fun execute(): Response<T>?
    }

    /** An answer: its body, or null when the catalogue has none. */
    class Response<T>(private val body: T?) {
        fun body(): T? = body
    }

    /** An answer body: its data, or null. */
    class DataBody<T>(val data: T?)

    object ApiService {
        /** The cards of a category: assets/cards/<cateKey>.json, {"data": {"cards": [{"key", "preview"}]}}. */
        fun getCardsByCateKey(cateKey: String): Call<DataBody<CardList>> = Call {
            val json = try {
                // Needs the app context set; otherwise this throws.
                Analytics.appContext!!.assets.open("cards/$cateKey.json").bufferedReader().use { it.readText() }
            } catch (e: FileNotFoundException) {
                // A category without a file answers with a null body rather than throwing.
                return@Call Response(null)
            }
            // A file without "data" gives a body whose data is null, unlike a missing file.
            val data = JSONObject(json).optJSONObject("data") ?: return@Call Response(DataBody(null))
            // Missing "cards", "key" or "preview" throws a JSONException out of execute().
            val cards = data.getJSONArray("cards")
            Response(DataBody(CardList(List(cards.length()) {
                val card = cards.getJSONObject(it)
                CardList.Card(card.getString("key"), card.getString("preview"))
            })))
        }
    }
}

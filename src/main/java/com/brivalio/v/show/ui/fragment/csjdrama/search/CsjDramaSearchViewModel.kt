/*
 * Keeps up to three recent search keywords, newest first, in one LinkedList that is saved to
 * PrefsStore as JSON under a single key and posted to tagListLiveData after each change.
 * loadHistory restores the list from that JSON.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PrefsStore
import java.util.LinkedList

class CsjDramaSearchViewModel : BaseViewModel() {

    /**
     * The same instance is always posted and is also held by the fragment's adapter, so it is
     * changed in place and never replaced.
     */
    val tagList = LinkedList<String>()
    val tagListLiveData = MutableLiveData<LinkedList<String>>()

    fun clearHistory() {
        PrefsStore.remove("KEY_CSJ_SEARCH_HISTORY_TAGS", null)
        tagList.clear()
        tagListLiveData.value = tagList
    }

    /**
     * Holds at most three tags, newest first: with [a, b, c], adding d drops c and gives [d, a,
     * b], while adding b again moves it to give [b, a, c].
     */
    fun addTag(tag: String) {
        if (tagList.contains(tag)) {
            tagList.remove(tag)
            tagList.addFirst(tag)
        } else {
            if (tagList.size >= 3) {
                tagList.removeLast()
            }
            tagList.addFirst(tag)
        }
        val tagsJson = GsonUtils.toJson(tagList)
        PrefsStore.put("KEY_CSJ_SEARCH_HISTORY_TAGS", tagsJson)
        tagListLiveData.value = tagList
    }

    fun loadHistory(): LinkedList<String> {
        val tagsJson = PrefsStore.get("KEY_CSJ_SEARCH_HISTORY_TAGS")
        val tags = GsonUtils.fromJson<List<String>>(tagsJson, object : TypeToken<List<String>>() {}.type)
        // When parsing yields null, the in-memory list is kept as it is but is still posted.
        tags?.let {
            tagList.clear()
            tagList.addAll(tags)
        }
        tagListLiveData.value = tagList
        return tagList
    }

    fun onSearch(searchText: String) {
        addTag(searchText)
    }

}

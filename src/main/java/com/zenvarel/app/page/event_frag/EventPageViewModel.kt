/*
 * Drives an event page screen by holding an EventPageState and reacting to tag changes, web view
 * teardown, share dialog toggles and JavaScript bridge events. loadData works in two stages. While
 * no event body is held, it fetches one through EventsByIdLoadJob. Once a body with product groups
 * exists, later calls page through products, filtered by the selected tag. initialData resets the
 * page fields to null, false or empty lists, but leaves isWebViewDestroyState untouched.
 */
package com.zenvarel.app.page.event_frag

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.detail.EventPageState
import app.detail.getEventProductsByIdCoroutine
import app.detail.JsEvent
import app.event.NavigationEvent4
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import app.navigation.DeepLinkHandler
import app.search.ProductQuery
import core.base.UiState
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch
import org.koin.core.component.get

class EventPageViewModel(
  val eventId: String,
  val eventRepository: ShopApi,
) : FragmentEventViewModel() {

  override fun isComposeViewModel(): Boolean = true

  val stateHolder = state<EventPageState>()

  val effects = effect<EventFragEffect>()

  override fun handleEvents(event: ViewEvent) {
    when (event) {
      is EventFragEffect.DestroyWebView -> {
        stateHolder.isWebViewDestroyState.value = event.isDestroyView
      }
      is EventFragEvent.TagEvent.ChangeTagEvent -> {
        val eventTagId = event.selectTags.id
        val selectedTagId = stateHolder.selectedTag.value()?.id
        // Reselecting the current tag does nothing. A new tag empties the product list, so the
        // next loadData starts again at offset 0, and a success state is then reported through
        // pagedSendEvent.
        if (eventTagId != selectedTagId) {
          stateHolder.selectedTag sendState { event.selectTags }
          stateHolder.tagsProductsList sendState { emptyList() }
          pagedSendEvent(UiState.SuccessState)
        }
      }
      is JsEvent -> {
        val eventData = stateHolder.eventBodyData.value()
        // JavaScript events that arrive before the event body has loaded are dropped.
        if (eventData != null) {
          val eventHandler = get<DeepLinkHandler>()
          val eventLink: String? = event.value
          val isProductOrCD = event.type == "PP" || event.type == "CD"
          // For CD/PP events the value is a key; the last matching coupon entry supplies the link
          eventHandler.sendGlobalEvent(
            NavigationEvent4.BannerEvent(
              type = event.type,
              linkValue = if (isProductOrCD) eventData.htmlCouponData.lastOrNull { eventLink == it.value }?.list else eventLink,
              eventId = eventData.id,
            ),
          )
        }
      }
      is EventFragEvent.ShareBottomDialogEvent -> {
        stateHolder.isShowShareDialog sendState { event.isShow }
      }
      else -> {}
    }
  }

  override fun initialData() {
    with(stateHolder) {
      eventBodyData sendState { null }
      this.name sendState { null }
      this.title sendState { null }
      this.text sendState { null }
      this.button sendState { null }
      this.dateText sendState { null }
      this.heading sendState { null }
      this.imageUrl sendState { null }
      this.isTag sendState { false }
      this.tags sendState { emptyList() }
      this.selectedTag sendState { null }
      this.tagsProductsList sendState { emptyList() }
      this.isAnswer sendState { false }
      this.imageType sendState { null }
      this.detailHtml sendState { null }
      this.isShowShareDialog sendState { false }
    }
  }

  override fun isEmpty(id: Int): Boolean {
    // The id argument is ignored; emptiness depends only on whether the event body has been
    // loaded.
    return stateHolder.eventBodyData.value() == null
  }

  override fun initialState(): ViewState =
    EventPageState(
      eventBodyData = mutableBrandiStateOf(null),
      name = mutableBrandiStateOf(null),
      title = mutableBrandiStateOf(null),
      text = mutableBrandiStateOf(null),
      button = mutableBrandiStateOf(null),
      dateText = mutableBrandiStateOf(null),
      heading = mutableBrandiStateOf(null),
      imageUrl = mutableBrandiStateOf(null),
      isTag = mutableBrandiStateOf(false),
      selectedTag = mutableBrandiStateOf(null),
      tagsProductsList = mutableBrandiStateListOf(),
      isAnswer = mutableBrandiStateOf(false),
      imageType = mutableBrandiStateOf(null),
      detailHtml = mutableBrandiStateOf(null),
      tags = mutableBrandiStateListOf(),
      isShowShareDialog = mutableBrandiStateOf(false),
      isWebViewDestroyState = mutableStateOf(false),
    )

  override fun loadData() {
    val eventData = stateHolder.eventBodyData.value()
    if (eventData == null) {
      viewModelScope.launch { EventsByIdLoadJob(this@EventPageViewModel, eventId).run() }
    } else if (eventData.productGroups != null) {
      val query =
        ProductQuery().apply {
          // The offset is the number of products already held. With 60 loaded, the next request
          // asks for items from 60 onward, 30 at a time.
          setOffset(stateHolder.tagsProductsList.value().size)
          setLimit(30)
          // The event-tag filter is added only when a tag is selected; otherwise products are
          // requested without one.
          stateHolder.selectedTag.value()?.id?.let { addParam("event-tag", it) }
        }
      viewModelScope.launch { getEventProductsByIdCoroutine(query) }
    }
  }
}

package com.zenvarel.app.page.event_frag

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.detail.EventPageState
import app.detail.GetEventProductsByIdCoroutine
import app.detail.JsEvent
import app.detail.SendEmptyListState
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
  private val eventId: String,
  private val eventRepository: ShopApi,
) : FragmentEventViewModel<EventFragEffect>() {

  override val isComposeViewModel = true

  private val stateHolder = state() as EventPageState

  override val effects = effect()

  override fun handleEvents(event: ViewEvent) {
    when (event) {
      is EventFragEffect.DestroyWebView -> {
        stateHolder.isWebViewDestroyState.value = event.isDestroyView
      }
      is EventFragEvent.TagEvent.ChangeTagEvent -> {
        val eventTagId = event.selectTags.id
        val selectedTagId = value(stateHolder.selectedTag)?.id
        // Re-selecting the current tag does nothing, so products already loaded for it are kept.
        if (eventTagId != selectedTagId) {
          sendState(stateHolder.selectedTag) { event.selectTags }
          // Clearing the list resets the offset that loadData takes from its size back to 0 for
          // the new tag.
          sendState(stateHolder.tagsProductsList, SendEmptyListState)
          pagedSendEvent(UiState.SuccessState)
        }
      }
      is JsEvent -> {
        val eventData = value(stateHolder.eventBodyData)
        // Ignored until the event body has loaded, since the banner id comes from it.
        if (eventData != null) {
          val eventHandler = get<DeepLinkHandler>()
          val eventLink: String? = event.value
          val isProductOrCD = event.type == "PP" || event.type == "CD"
          // For CD/PP events the value is a key; the last matching coupon entry supplies the link
          eventHandler.sendGlobalEvent(
            NavigationEvent4.BannerEvent(
              bannerType = event.type,
              link = if (isProductOrCD) eventData.htmlCouponData.lastOrNull { eventLink == it.value }?.list else eventLink,
              id = eventData.id,
            ),
          )
        }
      }
      is EventFragEvent.ShareBottomDialogEvent -> {
        sendState(stateHolder.isShowShareDialog) { event.isShow }
      }
      else -> {}
    }
  }

  override fun initialData() {
    with(stateHolder) {
      // Resets to the same defaults as initialState, except isWebViewDestroyState, which is left
      // unchanged.
      sendState(eventBodyData) { null }
      sendState(this.name) { null }
      sendState(this.title) { null }
      sendState(this.text) { null }
      sendState(this.button) { null }
      sendState(this.dateText) { null }
      sendState(this.heading) { null }
      sendState(this.imageUrl) { null }
      sendState(this.isTag) { false }
      sendState(this.tags) { emptyList() }
      sendState(this.selectedTag) { null }
      sendState(this.tagsProductsList) { emptyList() }
      sendState(this.isAnswer) { false }
      sendState(this.imageType) { null }
      sendState(this.detailHtml) { null }
      sendState(this.isShowShareDialog) { false }
    }
  }

  /**
   * The id is ignored; the page counts as empty until the event body is loaded.
   */
  override fun isEmpty(id: Int): Boolean {
    return value(stateHolder.eventBodyData) == null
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
    val eventData = value(stateHolder.eventBodyData)
    if (eventData == null) {
      // With no body yet, the event is fetched first; products are paged only once a body with
      // productGroups exists.
      viewModelScope.launch(block = EventsByIdLoadJob(this, eventId))
    } else if (eventData.productGroups != null) {
      val query =
        ProductQuery().apply {
          // Offset is the count already loaded: 60 items gives offset 60 and asks for the next 30.
          setOffset(value(stateHolder.tagsProductsList).size)
          setLimit(30)
          // With no tag selected, the query is left unfiltered.
          value(stateHolder.selectedTag)?.id?.let { addParam("event-tag", it) }
        }
      viewModelScope.launch(block = GetEventProductsByIdCoroutine(this, query))
    }
  }
}

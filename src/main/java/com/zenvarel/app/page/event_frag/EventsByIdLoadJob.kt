package com.zenvarel.app.page.event_frag

import app.model.ApiResult
import response.EventsResult
import app.search.ProductQuery
import com.airbnb.epoxy.w
import base.CommonEffects

/**
 * Loads one event by id and copies its fields into the view model's state holders.
 */
class EventsByIdLoadJob(private val viewModel: EventPageComposeViewModel, private val eventId:String) {

    suspend fun run(){
        val response = viewModel.eventRepository.fetchShippingFee(eventId, ProductQuery().params)
        viewModel.systemError(viewModel.loading(response)).w {
            when (it) {
                is ApiResult.Success -> {
                    // A null result or null data skips every state update below, but the answer
                    // check and paging flag still run against existing state.
                    val eventResult = it.data as EventsResult?
                    eventResult?.data?.let { data ->
                        viewModel.apply {
                            // Holds the whole data object; its fields are also sent one by one
                            // below.
                            sendState(stateHolder.eventBodyData){
                                data
                            }
                            sendState(stateHolder.name){
                               data.name
                           }
                            sendState(stateHolder.title){
                                data.title
                            }

                            sendState(stateHolder.text){
                                data.text
                            }
                            sendState(stateHolder.button){
                                data.button
                            }
                            sendState(stateHolder.dateText){
                                data.dateText
                            }
                            sendState(stateHolder.heading){
                                data.heading
                            }
                            sendState(stateHolder.imageUrl){
                                data.imageUrl
                            }
                            sendState(stateHolder.isTag){
                                data.isTag
                            }
                            sendState(stateHolder.tags){
                                data.tags
                            }
                            sendState(stateHolder.selectedTag){
                                data.productGroups?.tag
                            }

                            sendState(stateHolder.tagsProductsList){
                                // Missing product groups or products become an empty list, so the
                                // size check below always has a list to measure.
                                data.productGroups?.products?: emptyList()
                            }
                            sendState(stateHolder.isAnswer){
                                data.isAnswer
                            }
                            sendState(stateHolder.imageType){
                                data.imageType
                            }
                            sendState(stateHolder.detailHtml){
                                data.detailHtml
                            }
                            // Sent only after every field above has been set.
                            sendCommonEffect {
                                CommonEffects.NoopCommonEffect
                            }

                        }

                    }
                    // Read back from state, so when data was null this uses whatever isAnswer held
                    // before.
                    if(viewModel.value(viewModel.stateHolder.isAnswer)){
                        viewModel.sendEffect(EventFragEffect.WebViewEffect.WebViewEffectDefault)
                    }
                    // a full page of 30 products means more may be available
                    viewModel.enableMoreToLoad(viewModel.value(viewModel.stateHolder.tagsProductsList).size >= 30)
                }
                is ApiResult.Error -> viewModel.setErrorState(it)
            }
        }

    }
}

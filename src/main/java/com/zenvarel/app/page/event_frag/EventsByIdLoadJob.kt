/*
 * Loads one event by id through the view model's repository and collects the resulting flow. On
 * success, it publishes each field of the payload into the view model's state holder and sends an
 * idle common effect. It then reads isAnswer and the product list size back from the state holder,
 * so those reads depend on the sends above. Error results go to setErrorState.
 */
package com.zenvarel.app.page.event_frag

import app.model.ApiResult
import app.model.response.EventBodyData
import app.search.ProductQuery
import core.base.IdleEffect

class EventsByIdLoadJob(private val viewModel: EventPageViewModel, private val eventId:String) {

    /**
     * run uses viewModel as its receiver, so eventRepository, stateHolder and sendCommonEffect
     * resolve on the view model.
     */
    suspend fun run() = with(viewModel) {
        val response = eventRepository.fetchShippingFee(eventId, ProductQuery().params)
        response.loading().systemError().collect {
            when (it) {
                is ApiResult.Success<*> -> {
                    // The cast allows null. If the body or its data is null, all state updates are
                    // skipped, but the isAnswer and size checks below still run on whatever the
                    // state holder already held.
                    val eventResult = it.data as EventBodyData?
                    eventResult?.data?.let { data ->
                        viewModel.apply {
                            stateHolder.eventBodyData sendState {
                                data
                            }
                            stateHolder.name sendState {
                               data.name
                           }
                            stateHolder.title sendState {
                                data.title
                            }

                            stateHolder.text sendState {
                                data.text
                            }
                            stateHolder.button sendState {
                                data.button
                            }
                            stateHolder.dateText sendState {
                                data.dateText
                            }
                            stateHolder.heading sendState {
                                data.heading
                            }
                            stateHolder.imageUrl sendState {
                                data.imageUrl
                            }
                            stateHolder.isTag sendState {
                                data.isTag
                            }
                            stateHolder.tags sendState {
                                data.tags
                            }
                            stateHolder.selectedTag sendState {
                                data.productGroups?.tag
                            }

                            stateHolder.tagsProductsList sendState {
                                // Missing product groups or products become an empty list, so the
                                // size check below yields false: 30 products enable more loading,
                                // 29 or 0 do not.
                                data.productGroups?.products?: emptyList()
                            }
                            stateHolder.isAnswer sendState {
                                data.isAnswer
                            }
                            stateHolder.imageType sendState {
                                data.imageType
                            }
                            stateHolder.detailHtml sendState {
                                data.detailHtml
                            }
                            sendCommonEffect {
                                IdleEffect.Idle
                            }

                        }

                    }
                    // This is read after the sends, so when data was present it reflects the new
                    // isAnswer value.
                    if(viewModel.stateHolder.isAnswer.value()){
                        viewModel.sendEffect { EventFragEffect.WebViewEffect.WebViewEffectDefault.INSTANCE }
                    }
                    // a full page of 30 products means more may be available
                    viewModel.enableMoreToLoad(viewModel.stateHolder.tagsProductsList.value().size >= 30)
                }
                is ApiResult.Error -> viewModel.setErrorState(it)
            }
        }

    }
}

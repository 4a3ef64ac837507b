/*
 * Holds three injected APIs and three live-data holders: a message event pairing a string with any
 * payload, a list of coupon entries, and an integer count.
 */
package app.events;

import androidx.lifecycle.MutableLiveData;

import app.inquiry.data.CouponApi;
import app.inquiry.data.OrderApi;
import app.inquiry.data.ShopApi;

import java.util.List;

import kotlin.Pair;

import app.model.response.CouponListData;

import app.mvi.FragmentEventViewModel;

public final class ReviewWriteViewModel extends FragmentEventViewModel {

	public final ShopApi repository;
	public final OrderApi imageUploader;
	public final CouponApi validator;
	
	public final MutableLiveData<Pair<String, Object>> messageEvent;
	
	public final MutableLiveData<List<CouponListData.DataBean>> selectedImages;

	public final MutableLiveData<Integer> imageCount;
	
	public ReviewWriteViewModel(ShopApi repository, OrderApi imageUploader, CouponApi validator) {
		this.repository = repository;
		this.imageUploader = imageUploader;
		this.validator = validator;
		// Each holder is created empty, so observers receive nothing until a value is set.
		messageEvent = new MutableLiveData<>();
		selectedImages = new MutableLiveData<>();
		imageCount = new MutableLiveData<>();
	}
}

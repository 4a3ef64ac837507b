package app.events;

import androidx.lifecycle.c0_2;

import app.inquiry.data.CouponApi;
import app.inquiry.data.OrderApi;
import app.inquiry.data.ShopApi;

import java.util.List;

import kotlin.Pair;

import app.model.response.CouponListData;

import app.mvi.FragmentEventViewModel;

/**
 * Holds three API dependencies and three event holders. All of them are final and assigned only in
 * the constructor.
 */
public final class ReviewWriteViewModel extends FragmentEventViewModel {

	public final ShopApi repository;
	public final OrderApi imageUploader;
	public final CouponApi validator;
	
	public final c0_2<Pair<String, Object>> messageEvent;
	
	public final c0_2<List<CouponListData.DataBean>> selectedImages;

	public final c0_2<Integer> imageCount;
	
	public ReviewWriteViewModel(ShopApi repository, OrderApi imageUploader, CouponApi validator) {
		this.repository = repository;
		this.imageUploader = imageUploader;
		this.validator = validator;
		// Each holder starts empty. Nothing is posted to any of them here.
		messageEvent = new c0_2<>();
		selectedImages = new c0_2<>();
		imageCount = new c0_2<>();
	}
}

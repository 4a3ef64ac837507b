/*
 * Pages local photos for an album picker into LiveData. loadData makes sure the group list exists
 * and then calls insertPhotoItems. That method takes the first group's photos, appends the next
 * slice of at most 30 after those already in photoItems, and tells the base class whether more can
 * be loaded. initialData drops the groups and sets both LiveData lists to the empty list.
 */
package com.zenvarel.app.page.album_act;

import strings.StringHelper;
import androidx.lifecycle.MutableLiveData;

import tt.CollectionUtils;
import collections.ImmutableEmptyList;

import logging.Logger;

import app.model.response.LocalPhoto;

import java.util.ArrayList;
import java.util.List;

import ranges.RangeUtils;

import app.mvi.FragmentEventViewModel;

public final class AlbumViewModel extends FragmentEventViewModel {
    public final MutableLiveData<List<LocalPhoto>> initialItems = new MutableLiveData<List<LocalPhoto>>();
    public final MutableLiveData<List<LocalPhoto>> photoItems = new MutableLiveData<List<LocalPhoto>>();
    /**
     * Null until loadData runs; insertPhotoItems only reads the group at index 0.
     */
    public ArrayList<PhotoPickerActivity.SelectionHolder> pickerGroups;

    public AlbumViewModel() {
        // Created and discarded
        new MutableLiveData<>();
    }

    public final void insertPhotoItems() {
        ArrayList<PhotoPickerActivity.SelectionHolder> pickerGroups = this.pickerGroups;
        if (pickerGroups != null) {
            int size = pickerGroups.size();
            if (size > 0) {
                List<LocalPhoto> iterateList = pickerGroups.get(0).list;
                // firstIndex is the size of the list photoItems.getValue() returns, or 0 when it returns
                // null.
                int firstIndex = 0;
                if (photoItems.getValue() != null) {
                    List<LocalPhoto> throughList = photoItems.getValue();
                    firstIndex = throughList.size();
                }

                // Photos are added in pages of at most 30
                int limitNumber = 0;
                // For example, 75 photos with 60 shown gives 75 - 60 = 15, so the limit is 15, the
                // slice covers indices 60 until 75, and more loading is disabled; with 0 shown the
                // limit is 30 and more loading stays enabled.
                if (iterateList.size() - firstIndex > 30) {
                    limitNumber = 30;
                } else if (iterateList.size() - firstIndex <= 30) {
                    limitNumber = iterateList.size() - firstIndex;
                }

                Logger.debug(StringHelper.withNumber("LIMIT ", limitNumber));
                List<LocalPhoto> subList = CollectionUtils.slice(iterateList, RangeUtils.until(firstIndex, (firstIndex + limitNumber)));

                // A null or empty current list is replaced by the slice rather than concatenated
                // with it.
                if (photoItems.getValue() == null || photoItems.getValue().size() == 0) {
                    photoItems.setValue(subList);
                } else {
                    photoItems.setValue(CollectionUtils.concat(photoItems.getValue(), subList));
                }

                Logger.debug(StringHelper.startBuilder("insertPhotoItem ", firstIndex, " : ", subList.size(), " : : ").append(iterateList.size()).toString());

                // A full page of 30 enables more loading even when it held the last photos; the
                // next call then slices zero photos and disables it.
                if (subList.size() >= 30) {
                    enableMoreToLoad(true);
                } else {
                    enableMoreToLoad(false);
                }
            } else {
                // An empty group list, such as the one loadData creates on first use, disables
                // further loading.
                enableMoreToLoad(false);
            }
        }
    }

    @Override
    public final void initialData() {
        pickerGroups = null;
        initialItems.setValue(ImmutableEmptyList.INSTANCE);
        photoItems.setValue(ImmutableEmptyList.INSTANCE);
    }

    @Override
    public final void loadData() {
        if (pickerGroups == null) {
            pickerGroups = new ArrayList<>();
            insertPhotoItems();
        } else {
            insertPhotoItems();
        }
    }
}

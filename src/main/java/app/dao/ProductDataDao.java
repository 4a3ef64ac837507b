/*
 * Keeps a history of recently viewed products as ProductDataTable rows of type RECENT_PRODUCT,
 * converting to and from MenuItemData.OptionGroup through EntityMapperKt. saveRecentProduct
 * inserts or updates one product by id and then trims the history to about the 3000 newest rows by
 * updateTm. loadProducts and getExhibitionProducts read pages of that history newest first;
 * getExhibitionProducts returns only rows flagged as exhibition. Each method logs errors instead
 * of throwing them.
 */
package app.dao;

import com.zenvarel.app.base.database.DataBaseHelper;
import app.model.response.MenuItemData;

import app.data.mapper.EntityMapperKt;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.zenvarel.app.base.database.table.ProductDataTable;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public final class ProductDataDao extends BaseDao<ProductDataTable> {
	public ProductDataDao(DataBaseHelper helper) {
		super(helper);
	}

	@Override
	public final Class<ProductDataTable> getDataClass() {
		return ProductDataTable.class;
	}

	public void saveRecentProduct(MenuItemData.OptionGroup item) {
		final ProductDataTable data = EntityMapperKt.toProductTable(item);
		final ProductDataTable.ProductType type = ProductDataTable.ProductType.RECENT_PRODUCT;

		try {
			QueryBuilder<ProductDataTable, Integer> builder = getDao().queryBuilder();
			builder.where()
					.eq("data_type", type)
					.and()
					.eq("id", data.getId());

			List<ProductDataTable> result = builder.query();
			// On the first view of a product, the mapped row is marked as a recent product and
			// stamped with the current time before it is inserted.
			if (result == null || result.size() == 0) {
				data.resetId();
				data.setRecentProduct();
				data.setUpdateTm(System.currentTimeMillis());
				data.setExhibition(data.isExhibition());
				getDao().create(data);
			} else {
				// On a repeat view, the stored row takes the newly mapped fields, and a fresh
				// updateTm moves it to the front of the newest-first order.
				ProductDataTable table = result.get(0);
				table.setName(data.getName());
				table.setImageThumbnailUrl(data.getImageThumbnailUrl());

				table.setPrice(data.getPrice());
				table.setSalePrice(data.getSalePrice());
				table.setSalePercent(data.getSalePercent());
				table.setSell(data.isSell());
				table.setPurchased(data.isPurchased());
				table.setSellerName(data.getSellerName());
				table.setSellerId(data.getSellerId());
				table.setRecentProduct();
				table.setTemporarySoldOut(data.isTemporarySoldOut());
				table.setExhibition(data.isExhibition());

				table.setUpdateTm(System.currentTimeMillis());
				getDao().update(table);
			}

			QueryBuilder<ProductDataTable, Integer> db = getDao().queryBuilder();
			// Offset 2999 with limit 1 fetches the 3000th newest row, whose updateTm becomes the
			// cutoff. Example: after the 3002nd distinct product is saved, the two rows older than
			// that row are deleted, while rows with the same timestamp stay.
			db.offset(2999L)
					.limit(Long.valueOf(1))
					.where()
					.eq("data_type", type);
			db.orderBy("updateTm", false);

			// Rows older than the 3000th newest are removed.
			List<ProductDataTable> cutoff = db.query();
			if (cutoff != null && cutoff.size() > 0) {
				DeleteBuilder<ProductDataTable, Integer> expired = getDao().deleteBuilder();
				expired.where()
						.eq("data_type", new SelectArg(type))
						.and()
						.lt("updateTm", new SelectArg(cutoff.get(0).getUpdateTm()));
				expired.delete();
			}
		} catch (Exception e) {
			Logger.exception(e, e.getMessage(), e);
		}
	}

	/**
	 * start is the number of rows skipped and offset is used as the row limit. Example: start 20
	 * with offset 10 returns the 21st to 30th newest exhibition products. Errors leave the list
	 * empty or partly filled.
	 */
	public ArrayList<MenuItemData.OptionGroup> getExhibitionProducts(long start, long offset) {
		final ProductDataTable.ProductType type = ProductDataTable.ProductType.RECENT_PRODUCT;
		ArrayList<MenuItemData.OptionGroup> list = new ArrayList<>();
		try {
			QueryBuilder<ProductDataTable, Integer> builder = getDao().queryBuilder();
			builder.offset(start)
					.limit(offset)
					.orderBy("updateTm", false)
					.where()
					.eq("data_type", type)
					.and()
					.eq("is_exhibition", true);

			List<ProductDataTable> result = builder.query();
			if (result != null && result.size() > 0) {
				for (int i = 0; i < result.size(); i++) {
					list.add(EntityMapperKt.parseProduct(result.get(i)));
				}
			}
		} catch (Exception e) {
			Logger.exception(e, e.getMessage(), e);
		}
		return list;
	}

	/**
	 * Recently viewed products, newest first: skips start rows and returns at most limit rows.
	 * Errors yield an empty or partial list.
	 */
	public ArrayList<MenuItemData.OptionGroup> loadProducts(long start, long limit) {
		ArrayList<MenuItemData.OptionGroup> list = new ArrayList<>();
		try {
			QueryBuilder<ProductDataTable, Integer> builder = getDao().queryBuilder();
			builder.offset(start)
					.limit(limit)
					.orderBy("updateTm", false)
					.where()
					.eq("data_type", ProductDataTable.ProductType.RECENT_PRODUCT);
			// The rows arrive already sorted by updateTm descending, so the list keeps the
			// newest-first order.
			for (ProductDataTable row : builder.query()) {
				list.add(EntityMapperKt.parseProduct(row));
			}
		} catch (Exception e) {
			Logger.exception(e, e.getMessage(), e);
		}
		return list;
	}
}

/*
 * Stores bookmark flags keyed by item id and BookMarkType, and caps how many product bookmarks are
 * kept. addBookMarks writes a whole list in one transaction and replaces all stored products when
 * the list is of that type. setBookMark inserts or updates one row and then trims old product
 * bookmarks. isBookMarked reads the stored flag and falls back to a default given by the caller.
 * Failures are logged; only addBookMarks reports them, through its callback.
 */
package app.dao;

import com.zenvarel.app.base.database.DataBaseHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.zenvarel.app.base.database.table.BookMarkDataTable;
import com.zenvarel.app.base.database.table.BookMarkDataTable.BookMarkType;

import logging.Logger;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookMarkDao extends BaseDao<BookMarkDataTable> {
	/**
	 * 상품 북마크 보관 한도를 넘는 첫 항목의 offset
	 */
	private static final long SIZE_MAX_LIMITS = 2999;

	public BookMarkDao(DataBaseHelper helper) {
		super(helper);
	}

	@Override
	public final Class<BookMarkDataTable> getDataClass() {
		return BookMarkDataTable.class;
	}

	public void addBookMarks(final List<String> ids, BookMarkType bookMarkType, final ResultCallback callback) {
		final BookMarkType type = bookMarkType;
		try {
			final AndroidConnectionSource connectionSource = new AndroidConnectionSource(helper);
			// A product list replaces every stored product row; lists of other types are added on
			// top of the existing rows.
			if (type == BookMarkType.PRODUCT) {
				DeleteBuilder<BookMarkDataTable, Integer> db = getDao().deleteBuilder();
				db.where()
						.eq("data_type", type);
				db.delete();
			}

			TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
				@Override
				public Void call() throws SQLException {
					// A null list inserts nothing but still reports success.
					if (ids != null) {
						Logger.info("addBookMarkList " + type + " size " + ids.size());
						for (int i = 0; i < ids.size(); i++) {
							String id = ids.get(i);

							BookMarkDataTable data = new BookMarkDataTable();
							data.setId(id);
							data.setBookmark(true);
							data.setDataType(type);
							// 임의로 각 row마다 0.001초씩 시간을 증가하였음
							data.setUpdateTm(System.currentTimeMillis() + i);
							getDao().create(data);
						}
					}
					Logger.info("addBookMarkList " + type + " complete");
					// Called inside the callable, so it runs before the transaction commits.
					callback.onSuccess();
					return null;
				}
			});

		} catch (Exception e) {
			Logger.exception(e, e.getMessage(), e);
			Logger.error("addBookMarkList " + type + " fail");
			callback.onError(e.getMessage());
		}
	}

	public void setBookMark(String id, boolean bookmarked, BookMarkType bookMarkType) {
		try {
			QueryBuilder<BookMarkDataTable, Integer> builder = getDao().queryBuilder();
			builder.where()
					.eq("id", id)
					.and()
					.eq("data_type", bookMarkType);

			List<BookMarkDataTable> result = builder.query();

			// With no matching row, a new row is inserted even when bookmarked is false, so an
			// explicit unbookmark is stored.
			if (result.size() == 0) {
				final BookMarkDataTable data = new BookMarkDataTable();
				data.setId(id);
				data.setDataType(bookMarkType);
				data.setBookmark(bookmarked);
				data.setUpdateTm(System.currentTimeMillis());
				getDao().create(data);
			} else {
				final BookMarkDataTable data = result.get(0);
				data.setBookmark(bookmarked);
				data.setUpdateTm(System.currentTimeMillis());
				getDao().update(result.get(0));
			}

			// This trim runs after every call, whatever bookMarkType is. Set product bookmarks are
			// ordered newest first, and offset 2999 selects the 3000th newest. If that row exists,
			// every set product bookmark with an earlier updateTm is deleted. Example: with 3005
			// rows, the 3000th row's time is the cutoff and the five older rows go. Rows sharing
			// the cutoff time are kept.
			QueryBuilder<BookMarkDataTable, Integer> db = getDao().queryBuilder();
			db.offset(SIZE_MAX_LIMITS)
					.limit(Long.valueOf(1))
					.where()
					.eq("data_type", BookMarkType.PRODUCT)
					.and()
					.eq("is_bookmark", true);
			db.orderBy("updateTm", false);

			List<BookMarkDataTable> l = db.query();
			if (l.size() > 0) {
				DeleteBuilder<BookMarkDataTable, Integer> dbase = getDao().deleteBuilder();
				dbase.where()
						.eq("data_type", BookMarkType.PRODUCT)
						.and()
						.eq("is_bookmark", true)
						.and()
						.lt("updateTm", l.get(0).getUpdateTm());
				dbase.delete();
			}
		} catch (Exception e) {
			Logger.exception(e, e.getMessage(), e);
		}
	}


	public boolean isBookMarked(String id, boolean defaultBookmark, BookMarkType confirmSource) {
		BookMarkType bookMarkType;
		// The mapping depends on BookMarkType declaration order: 0 maps to product, 1 to store,
		// and any other value to review.
		switch (confirmSource.ordinal()) {
			case 0:
				bookMarkType = BookMarkType.PRODUCT;
				break;
			case 1:
				bookMarkType = BookMarkType.STORE;
				break;
			default:
				bookMarkType = BookMarkType.REVIEW;
				break;
		}

		// Stays at defaultBookmark when no row matches or when the query fails.
		boolean bookmarked = defaultBookmark;
		try {
			final QueryBuilder<BookMarkDataTable, Integer> dataBuilder = getDao().queryBuilder();
			dataBuilder.where().eq("id", id).and().eq("data_type", bookMarkType);
			List<BookMarkDataTable> result = dataBuilder.query();
			if (result.size() != 0)
				bookmarked = result.get(0).isBookmark();
		} catch (Exception e) {
			Logger.exception(e, e.getMessage(), e);
		}
		return bookmarked;
	}
}

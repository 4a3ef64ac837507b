package com.zenvarel.app.base.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.zenvarel.app.base.database.table.AppVersionPreferences
import app.dao.BookMarkDao
import app.dao.CategoryDao
import app.dao.CategoryOptionFilterDao
import app.dao.FiltersItemDao
import app.dao.ImageAlertDao
import app.dao.ProductCountDao
import app.dao.ProductDataDao
import app.dao.RecentKeywordDao
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 로컬 DB 를 위한 Helper 클래스입니다.
 */
class DataBaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, 1), KoinComponent {
	companion object {
		/**
		 * Changing this name opens a new, empty file, and the data in the old file is no longer
		 * read.
		 */
		const val DATABASE_NAME = "Shop_Database.db"
	}

	private val appVersionPreferences: AppVersionPreferences by inject()

	/**
	 * The DAO fields are built in the constructor, so they already exist when onCreate runs on
	 * first database access.
	 */
	val firstTable: BookMarkDao = BookMarkDao(this@DataBaseHelper) //즐겨찾기 정보를 담고있는 테이블
	val secondTable: CategoryDao = CategoryDao(this@DataBaseHelper) //카테고리 정보를 담고있는 테이블입니다
	val thirdTable: ProductDataDao = ProductDataDao(this@DataBaseHelper) // recently viewed 정보를 담고있는 테이블입니다
	val fourthTable: RecentKeywordDao = RecentKeywordDao(this@DataBaseHelper) //최근 검색어 정보를 담고있는 테이블입니다.
	val fifthTable: ProductCountDao = ProductCountDao(this@DataBaseHelper) //상품에 대한 count 값을 담고있는 테이블입니다.
	val sixthTable: ImageAlertDao = ImageAlertDao(this@DataBaseHelper) //무료배송 이미지 알림 count 값을 담고있는 테이블입니다.
	val seventhTable: FiltersItemDao = FiltersItemDao(this@DataBaseHelper) //상품리스트 필터 올드 버전.
	val eighthTable: CategoryOptionFilterDao = CategoryOptionFilterDao(this@DataBaseHelper) //상품리스트 필터 신규 버전.

	/**
	 * Runs only when the database file does not exist yet, and creates all eight tables on that
	 * same connection.
	 */
	override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
		Logger.d("onCreate")

		// Database 가 생성되면 가장 먼저 수행하는 부분입니다.
		firstTable.createTable(connectionSource)
		secondTable.createTable(connectionSource)
		thirdTable.createTable(connectionSource)
		fourthTable.createTable(connectionSource)
		fifthTable.createTable(connectionSource)
		sixthTable.createTable(connectionSource)
		seventhTable.createTable(connectionSource)
		eighthTable.createTable(connectionSource)
	}

	/**
	 * Called only when the version passed to the constructor, currently 1, is higher than the
	 * version stored in the file.
	 */
	override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
	}

}

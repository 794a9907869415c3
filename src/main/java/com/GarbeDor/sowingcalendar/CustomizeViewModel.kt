/*
 * Exposes one SowMonths record, chosen by the id passed to the constructor, as LiveData and saves
 * edits to it. The DAO is fetched once in init, and each read or write goes through a
 * SowMonthsImporter built on it.
 */
package com.GarbeDor.sowingcalendar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.alerts.SowMonthsDao
import app.sow.SowMonths
import app.storage.SowMonthsImporter
import com.GarbeDor.sowingcalendar.Database.SowingCU_DataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CustomizeViewModel(application: Application, id: Int) : AndroidViewModel(application) {
	private var dao: SowMonthsDao
	val sowMonths: LiveData<SowMonths>


	init {
		dao = SowingCU_DataBase.getDatabase(application.applicationContext)
			.getCalendarDao()

		SowMonthsImporter(dao)
		sowMonths = SowMonthsImporter(dao).getById(id)
	}

	fun updateSowMonths(sowMonths: SowMonths): Job =
		viewModelScope.launch(Dispatchers.IO) {
			SowMonthsImporter(dao).save(sowMonths)
		}
}

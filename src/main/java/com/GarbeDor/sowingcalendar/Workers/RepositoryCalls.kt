package com.GarbeDor.sowingcalendar.Workers

import app.sow.NearPeopleEntry
import app.storage.AlertsRepository
import app.storage.KiposUserPhotosRepository
import app.storage.KiposUserRepository
import app.storage.PeopleNearRepository
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The Java repositories take the caller's Continuation as their last parameter, the form a Kotlin
 * suspend function has once compiled. These let the Kotlin workers call them as the suspend
 * functions they are: the continuation is handed on, and a suspension marker passes back up.
 */

internal suspend fun AlertsRepository.exportToFile(file: File): File? =
    suspendCoroutineUninterceptedOrReturn { exportToFile(file, it) }

internal suspend fun AlertsRepository.importFromFile(file: File): Unit =
    suspendCoroutineUninterceptedOrReturn { importFromFile(file, it) }

internal suspend fun KiposUserRepository.exportToFile(file: File): File? =
    suspendCoroutineUninterceptedOrReturn { exportToFile(file, it) }

internal suspend fun KiposUserRepository.importFromFile(file: File): Unit =
    suspendCoroutineUninterceptedOrReturn { importFromFile(file, it) }

internal suspend fun KiposUserPhotosRepository.exportToFile(file: File): File? =
    suspendCoroutineUninterceptedOrReturn { exportToFile(file, it) }

internal suspend fun KiposUserPhotosRepository.importFromFile(file: File): Unit =
    suspendCoroutineUninterceptedOrReturn { importFromFile(file, it) }

internal suspend fun PeopleNearRepository.insertPerson(entry: NearPeopleEntry): Unit =
    suspendCoroutineUninterceptedOrReturn { insertPerson(entry, it) }

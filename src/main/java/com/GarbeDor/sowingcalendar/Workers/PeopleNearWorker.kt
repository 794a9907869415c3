/*
 * Downloads the plant documents stored under a country, month and state given as input, and saves
 * each one through the repository, reporting a WorkManager Result through a future. startWork
 * hands the completer to queryPeople, which starts an asynchronous Firestore read. On success the
 * snapshot goes to saveDocuments, which parses each document and launches one insert coroutine as
 * a child of the shared inserts job. Once the loop ends, that job is completed and joined before
 * success is set. A throw while building the query, a number-parse error or a Firestore failure
 * sets failure instead.
 */
package com.GarbeDor.sowingcalendar.Workers

import android.content.Context
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.sow.NearPeopleEntry
import app.sow.PersonKey
import app.storage.PeopleNearRepository
import com.GarbeDor.sowingcalendar.Database.appDataBase
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PeopleNearWorker(private val context: Context, parameters: WorkerParameters) :
    ListenableWorker(context, parameters) {
    private val tag = "PeopleNearWorker"
    /**
     * The repository wraps the sowRegionDao of the app database, which is looked up with this
     * worker's context.
     */
    private val peopleRepo: PeopleNearRepository =
        PeopleNearRepository(appDataBase.getDatabase(context).sowRegionDao)
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * As a SupervisorJob, a failing insert does not cancel its sibling inserts. saveDocuments
     * later completes and joins this job, which makes it the point where the worker waits for all
     * of them.
     */
    private val inserts = SupervisorJob()

    /**
     * Each insert runs as a child of inserts on IO, apart from the worker's future. The call
     * returns before the insert runs; the worker's result waits for all inserts to finish.
     */
    private fun insertEntry(entry: NearPeopleEntry) {
        // A new scope is built on each call, but every one shares inserts as its parent job, so a
        // single join covers every insert.
        CoroutineScope(inserts + Dispatchers.IO)
            .launch(CoroutineName("PeopleNearWorker")) {
                peopleRepo.insertPerson(entry)
            }
    }

    override fun onStopped() {
        super.onStopped()
    }


    /**
     * The value that queryPeople returns is only used by the adapter as a debug label; the
     * future's result comes from completer.set.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryPeople(this, completer)
        }
    }

    companion object {
        private fun queryPeople(worker: PeopleNearWorker,
                                completer: CallbackToFutureAdapter.Completer<Result>): Any? {
            try {
                // The !! throws if a key is missing from inputData. The outer catch turns that
                // into a logged failure.
                val keyPeopleCountry = worker.inputData.getString("KeyPeopleCountry")!!
                val keyPeopleMonth = worker.inputData.getString("KeyPeopleMonth")!!
                val keyPeopleState = worker.inputData.getString("KeyPeopleState")!!
                if (keyPeopleCountry == "" || keyPeopleMonth == "" || keyPeopleState == "" ) {
                    Log.w(worker.tag, "Empty input")
                    completer.set(Result.failure())
                }
                // The query reads plantsingarden/{country}/Months/{month}/State/{state}/Plants,
                // with each input string used as a document id in the path.
                return worker.firestore.collection("plantsingarden")
                    .document(keyPeopleCountry).collection("Months")
                    .document(keyPeopleMonth)
                    .collection("State").document(keyPeopleState).collection("Plants")
                    .get()
                    .addOnSuccessListener { result ->
                        try {
                            // A NumberFormatException from a toInt or toLong call in saveDocuments
                            // ends the work with failure, even if some inserts were already
                            // launched.
                            saveDocuments(keyPeopleCountry, keyPeopleMonth, keyPeopleState, worker, completer, result)
                        } catch (e: NumberFormatException) {
                            onQueryFailed(worker, completer, e)
                        }
                    }
                    .addOnFailureListener { exception ->
                        onQueryFailed(worker, completer, exception)
                    }
            } catch (t: Throwable) {
                // If the throwable has no message, toString gives the text "null" rather than
                // failing.
                Log.e(worker.tag, t.message.toString())
                return completer.set(Result.failure())
            }
        }

        private fun saveDocuments(keyPeopleCountry: String,
                                  keyPeopleMonth: String,
                                  keyPeopleState: String,
                                  worker: PeopleNearWorker,
                                  completer: CallbackToFutureAdapter.Completer<Result>,
                                  result: QuerySnapshot) {
            // An empty snapshot launches no inserts, and the worker still ends with success.
            for (document in result) {
                // The document id becomes keyPlant in the stored key.
                val keyPlant = document.id
                // Every numeric field defaults to 0 when the document lacks it.
                var idV = 0
                var idP: Long = 0
                var gerStart: Long = 0
                var gerEnd: Long = 0
                var matStart: Long = 0
                var matEnd: Long = 0
                var transplant: Long = 0
                var direct: Long = 0
                var under: Long = 0
                var window: Long = 0
                val data = document.data
                // Values are parsed from their string form, so a stored number 12 or a stored
                // string "12" both give 12. A stored 12.0 becomes "12.0" and throws
                // NumberFormatException.
                if (data["ID_V"] != null) idV =
                    data["ID_V"].toString().toInt()
                if (data["iplant"] != null) idP = data["iplant"].toString().toLong()
                // Documents without a positive plant id are skipped
                if (idP <= 0) continue
                if (data["gerstr"] != null) gerStart = data["gerstr"].toString().toLong()
                if (data["gerend"] != null) gerEnd = data["gerend"].toString().toLong()
                if (data["matstr"] != null) matStart = data["matstr"].toString().toLong()
                if (data["matend"] != null) matEnd = data["matend"].toString().toLong()
                if (data["tran"] != null) transplant = data["tran"].toString().toLong()
                if (data["direc"] != null) direct = data["direc"].toString().toLong()
                if (data["under"] != null) under = data["under"].toString().toLong()
                if (data["windo"] != null) window = data["windo"].toString().toLong()
                // The key combines the three path segments with the document id, so the same plant
                // under another country, month or state gets a different key.
                val keys = PersonKey()
                keys.keyCountry = keyPeopleCountry
                keys.keyMonth = keyPeopleMonth
                keys.keyState = keyPeopleState
                keys.keyPlant = keyPlant
                // For each month, three fields with the suffixes H, S and T are read, and each
                // absent one becomes 0L. The trailing five empty strings and five zeros are the
                // same for every entry.
                worker.insertEntry(NearPeopleEntry(keys,
                    idV,
                    idP,
                    gerStart,
                    gerEnd,
                    matStart,
                    matEnd,
                    data["JanH"]?.toString()?.toLong() ?: 0L,
                    data["JanS"]?.toString()?.toLong() ?: 0L,
                    data["JanT"]?.toString()?.toLong() ?: 0L,
                    data["FebH"]?.toString()?.toLong() ?: 0L,
                    data["FebS"]?.toString()?.toLong() ?: 0L,
                    data["FebT"]?.toString()?.toLong() ?: 0L,
                    data["MarH"]?.toString()?.toLong() ?: 0L,
                    data["MarS"]?.toString()?.toLong() ?: 0L,
                    data["MarT"]?.toString()?.toLong() ?: 0L,
                    data["AprH"]?.toString()?.toLong() ?: 0L,
                    data["AprS"]?.toString()?.toLong() ?: 0L,
                    data["AprT"]?.toString()?.toLong() ?: 0L,
                    data["MayH"]?.toString()?.toLong() ?: 0L,
                    data["MayS"]?.toString()?.toLong() ?: 0L,
                    data["MayT"]?.toString()?.toLong() ?: 0L,
                    data["JunH"]?.toString()?.toLong() ?: 0L,
                    data["JunS"]?.toString()?.toLong() ?: 0L,
                    data["JunT"]?.toString()?.toLong() ?: 0L,
                    data["JulH"]?.toString()?.toLong() ?: 0L,
                    data["JulS"]?.toString()?.toLong() ?: 0L,
                    data["JulT"]?.toString()?.toLong() ?: 0L,
                    data["AugH"]?.toString()?.toLong() ?: 0L,
                    data["AugS"]?.toString()?.toLong() ?: 0L,
                    data["AugT"]?.toString()?.toLong() ?: 0L,
                    data["SepH"]?.toString()?.toLong() ?: 0L,
                    data["SepS"]?.toString()?.toLong() ?: 0L,
                    data["SepT"]?.toString()?.toLong() ?: 0L,
                    data["OctH"]?.toString()?.toLong() ?: 0L,
                    data["OctS"]?.toString()?.toLong() ?: 0L,
                    data["OctT"]?.toString()?.toLong() ?: 0L,
                    data["NovH"]?.toString()?.toLong() ?: 0L,
                    data["NovS"]?.toString()?.toLong() ?: 0L,
                    data["NovT"]?.toString()?.toLong() ?: 0L,
                    data["DecH"]?.toString()?.toLong() ?: 0L,
                    data["DecS"]?.toString()?.toLong() ?: 0L,
                    data["DecT"]?.toString()?.toLong() ?: 0L,
                    transplant,
                    direct,
                    under,
                    window,
                    "",
                    "",
                    "",
                    "",
                    "",
                    0,
                    0,
                    0,
                    0,
                    0))
            }
            Log.i(worker.tag, "Firebase download success!")
            // Success is set once every launched insert has finished.
            worker.inserts.complete()
            // This join runs in a scope outside inserts. If it ran as a child of inserts, it would
            // be waiting for itself to finish.
            CoroutineScope(Dispatchers.IO).launch {
                worker.inserts.join()
                completer.set(Result.success())
            }
        }

        private fun onQueryFailed(worker: PeopleNearWorker,
                                  completer: CallbackToFutureAdapter.Completer<Result>,
                                  exception: Exception) {
            // Both a Firestore failure and a parse error end up here, and both give the same
            // failure result.
            Log.w(worker.tag, "Error getting documents.", exception)
            completer.set(Result.failure())
        }
    }
}

/*
 * Fetches the user's location on request and turns the outcome into a one-off UI event.
 * updateUserCurrentLocation calls userLocationUseCase in viewModelScope, maps each LocationResult
 * case to a matching LocationState, and sends it into the channel behind eventFlow.
 */
package com.GarbeDor.sowingcalendar

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.LocationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import data.CoordinatesRepository
import userlocation.LocationResult
import settings.SettingsRepository

class CoordinatesViewModel(
    private val permissionChecker: CoordinatesRepository,
    private val userLocationUseCase: SettingsRepository,
) : ViewModel() {

    // Location states are sent through a channel and exposed to collectors as a flow.
    private val events = Channel<LocationState>()
    /**
     * Each state reaches only one collector and is not replayed to a later one.
     */
    val eventFlow = events.receiveAsFlow()


    fun updateUserCurrentLocation() {
        // Each call launches its own coroutine, which is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            when (val result = userLocationUseCase.invoke()) {
                LocationResult.Error.Unavailable -> {
                    // With this rendezvous Channel, send suspends until a collector takes the
                    // value.
                    events.send(LocationState.LocationUnavailable)
                }
                is LocationResult.Error.ResolvableError -> {
                    events.send(LocationState.LocationResolvableError(result.exception))
                }
                LocationResult.Error.Loading -> {
                    events.send(LocationState.LocationLoading)
                }
                is LocationResult.Success -> {
                    events.send(LocationState.LocationReady(result.location))
                }
            }
        }
    }

    /**
     * Unavailable and Loading are objects because they carry no data.
     */
    sealed class LocationState {
        data class LocationResolvableError(val exception: LocationException) : LocationState()
        object LocationUnavailable : LocationState()
        data class LocationReady(val location: Location) : LocationState()
        object LocationLoading : LocationState()
    }
}

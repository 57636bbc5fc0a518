/*
 * Passes a UserDataSocialModel to observers through LiveData; setSocialData may post from any
 * thread, and only the latest value is delivered.
 */
package com.ap.yarn.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ap.yarn.model.UserDataSocialModel

class SharedViewModel: ViewModel() {
    val socialDataObserver = MutableLiveData<UserDataSocialModel>()

    fun setSocialData(socialData: UserDataSocialModel) {
        socialDataObserver.postValue(socialData)
    }
}

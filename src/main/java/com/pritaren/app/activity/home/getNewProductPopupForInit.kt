/*
 * Fetches the new product popup record used during home screen start-up.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.network.Repository

internal suspend fun HomePageActivity.getNewProductPopupForInit() = Repository().getNewProductPopup()

/*
 * Jackson type token for reading a JSON array into a list of ProductDetailsData.
 */
package com.meldatro.apps.scoreboard.manager

import com.meldatro.apps.scoreboard.data.ProductDetailsData
import com.fasterxml.jackson.core.type.TypeReference

class InitInAppItemTypeReference : TypeReference<ArrayList<ProductDetailsData>>()

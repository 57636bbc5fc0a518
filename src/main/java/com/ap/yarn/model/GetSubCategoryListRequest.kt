/*
 * Holds a single category id; as a plain class it gets no generated equals, hashCode, toString or
 * copy.
 */
package com.ap.yarn.model

import java.io.Serializable

class GetSubCategoryListRequest
    (
    var nCategoryId: String
): Serializable

/*
 * Declares an empty class with no fields or members.
 */
package com.garrilix.ylcd.common.bean

class GifListBean {
}

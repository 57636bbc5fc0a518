/*
 * An empty activity that keeps AppCompatActivity's default behaviour.
 */
package com.ap.yarn

import androidx.appcompat.app.AppCompatActivity

class PermissionActivity :AppCompatActivity(){

}

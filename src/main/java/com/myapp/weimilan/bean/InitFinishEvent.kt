/*
 * Declares a class with no members, so an instance carries no data beyond its type.
 */
package com.myapp.weimilan.bean

class InitFinishEvent {
}

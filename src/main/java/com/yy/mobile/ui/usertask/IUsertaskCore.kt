/*
 * Declares no members; it only names a type.
 */
package com.yy.mobile.ui.usertask

interface IUsertaskCore

/*
 * Implements IUsertaskCore, which declares nothing, so this class adds no behaviour.
 */
package com.yy.mobile.ui.usertask

class UsertaskCoreImpl : IUsertaskCore

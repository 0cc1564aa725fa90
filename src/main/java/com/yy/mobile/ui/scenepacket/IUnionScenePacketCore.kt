package com.yy.mobile.ui.scenepacket

interface IUnionScenePacketCore

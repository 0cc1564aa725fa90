package com.yy.mobile.ui.scenepacket

class UnionScenePacketCoreImpl : IUnionScenePacketCore

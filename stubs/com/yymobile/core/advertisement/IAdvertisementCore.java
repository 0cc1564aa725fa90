// Stand-in for the host's core interface IAdvertisementCore.
package com.yymobile.core.advertisement;

public interface IAdvertisementCore {
}

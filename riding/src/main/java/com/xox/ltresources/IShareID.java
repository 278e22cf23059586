package com.xox.ltresources;

/**
 * The type that the app's sharers (share.ISharer) extend; it adds no member of its own.
 */
public interface IShareID {
}

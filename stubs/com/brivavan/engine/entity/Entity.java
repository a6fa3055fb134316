// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.entity;

/**
 * What a sprite stands for in the game's world; towers only pass it on.
 */
public class Entity {
}

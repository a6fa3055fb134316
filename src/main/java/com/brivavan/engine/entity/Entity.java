package com.brivavan.engine.entity;

/**
 * What a sprite stands for in the game's world; towers only pass it on.
 */
public class Entity {
}

/*
 * Three constants, ROCK, SCISSORS and PAPER, with no fields or methods.
 */
package me.quarozo.plugins.spigot.AC.util;

public enum RCSType {
    ROCK, SCISSORS, PAPER;
}

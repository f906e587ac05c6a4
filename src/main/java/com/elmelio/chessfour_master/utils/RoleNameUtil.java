package com.elmelio.chessfour_master.utils;

/**
 * Rank title of a points total. The bounds are those of the match levels in CompleteFragment:
 * below 300, 600, 1000 and 1300, and 1300 or more.
 */
public class RoleNameUtil {

    public static String getRoleName(long points) {
        if (points < 300) {
            return "象棋新秀";
        } else if (points < 600) {
            return "业余棋手";
        } else if (points < 1000) {
            return "棋坛高手";
        } else if (points < 1300) {
            return "象棋大师";
        }
        return "特级大师";
    }
}

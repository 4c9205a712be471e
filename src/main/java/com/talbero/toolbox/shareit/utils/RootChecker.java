/*
 * Detects root access by running "id" through the su shell and treating exit code 0 as success;
 * each isRooted call runs the command again and stores the latest answer.
 */
package com.talbero.toolbox.shareit.utils;

import cn.solratra.base.util.Logger;

/**
 * Root检测
 */
public final class RootChecker {

    public Shell shell = new Shell(this, "sh");

    public Shell su = new Shell(this, "su");

    private Boolean rootResult;

    public final boolean isRooted() {

        Boolean previous = this.rootResult;
        // A null stdout, stderr or exitCode from the result is tolerated below. A null exit code
        // counts as not rooted.
        CommandResult result = this.su.run("id");

        StringBuilder message = new StringBuilder();

        if (result.stdout != null) {
            message.append(result.stdout).append(" ; ");
        }

        if (result.stderr != null) {
            message.append(result.stderr);
        }

        Logger.info("ShellCommand", "canSU() su[" + result.exitCode + "]: " + message);
        boolean rooted = false;
        if (result.exitCode != null) {
            if (result.exitCode.intValue() == 0) {
                rooted = true;
            }
        }
        this.rootResult = Boolean.valueOf(rooted);
        return this.rootResult.booleanValue();
    }

}

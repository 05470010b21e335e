/*
 * Holds one process-wide agent configuration and installs the matching global log sink. The
 * instance is built lazily through a nested holder class, starting from the builder's defaults.
 * setConfig replaces the configuration and chooses the AgentLog from its printLog value. Each
 * public method first offers the call to an optional static fixer hook, and a non-null result from
 * the hook is returned in place of the normal body.
 */
package com.dratafen.base.apm.agent;

import com.dratafen.base.apm.agent.config.ApmAgentConfig;
import com.dratafen.base.apm.agent.config.ApmAgentConfigBuilder;
import com.dratafen.base.apm.agent.logging.AgentLog;
import com.dratafen.base.apm.agent.logging.AgentLogManager;
import com.dratafen.base.apm.agent.logging.AndroidAgentLog;
import com.dratafen.base.apm.agent.logging.NullAgentLog;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ApmAgent {
    private static volatile IFixer __fixer_ly06__;
    private ApmAgentConfig agentConfig;

    /**
     * Starts from builder defaults, so getConfig has a configuration before any setConfig call.
     */
    private ApmAgent() {
        agentConfig = new ApmAgentConfigBuilder().createApmAgentConfig();
    }

    public static ApmAgent getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getInstance", "()Lcom/dratafen/base/apm/agent/ApmAgent;", null, new Object[0]);
            if (result != null) {
                return (ApmAgent) result.value;
            }
        }
        // The JVM initialises Holder on first access, which creates the instance once and is
        // thread-safe without explicit locking.
        return Holder.sInstance;
    }

    public ApmAgent setConfig(ApmAgentConfig config) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("setConfig",
                    "(Lcom/dratafen/base/apm/agent/config/ApmAgentConfig;)Lcom/dratafen/base/apm/agent/ApmAgent;", this,
                    new Object[]{config});
            if (result != null) {
                return (ApmAgent) result.value;
            }
        }
        this.agentConfig = config;
        // config must not be null, because it is read here. Example: printLog 3 installs an
        // Android log at level 3, while 0 or any negative value installs the no-op log.
        if (agentConfig.printLog > 0) {
            AgentLog agentLog = new AndroidAgentLog();
            agentLog.setLevel(config.printLog);
            AgentLogManager.setAgentLog(agentLog);
        } else {
            AgentLogManager.setAgentLog(new NullAgentLog());
        }
        return this;
    }

    public ApmAgentConfig getConfig() {
        return agentConfig;
    }

    private static class Holder {
        static final ApmAgent sInstance = new ApmAgent();
    }
}

// Stand-in for the host's time-cost statistics: the tasks started.
package com.yymobile.core.flowmanagement.compatiblecore.audience

class TimeCostStatistics {
    companion object {
        val tasks = mutableListOf<String>()

        fun startTask(name: String) {
            tasks.add(name)
        }
    }
}

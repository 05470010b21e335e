#!/usr/bin/env bash
# The start: builds the app, then runs the phone stand-in (stubs/device), which starts the backend
# replacement on 127.0.0.1, points the app's hosts at it and starts the app under Robolectric.
# The backend replacement keeps what the app stored with it in target/backend.json.
# Type commands on standard input (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx6g --add-opens=java.base/java.io=ALL-UNNAMED -Dkid.backend.data=target/backend.json "$@" \
  -cp target/test-classes:target/classes:$(cat target/test.cp) stubs.device.Device

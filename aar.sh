#!/usr/bin/env bash
# Called by Maven (generate-sources): unzips the classes of each AAR that target/aar holds into
# target/classes (test-only AARs into target/test-classes), then makes R and target/resources.ap_
# with aapt from src/main/res and each AAR's res/.
# Arguments: the target folder, the framework-res.apk that aapt links against.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")" && pwd)
res=(-S "$root/src/main/res")
paquetes=()

desempacar() { # $1 the AAR, $2 where its classes go
    local dir="$target/aar/x/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 'module-info.class'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        paquetes+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}

for aar in "$target"/aar/main/*.aar; do
    desempacar "$aar" "$target/classes"
done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] || desempacar "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${paquetes[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    "${res[@]}" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    ${extra:+--extra-packages "$extra"}
